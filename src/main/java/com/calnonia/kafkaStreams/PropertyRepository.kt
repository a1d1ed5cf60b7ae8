/*
 * Drains a Kafka Streams state-store iterator into a plain list of key-value pairs.
 */
package com.calnonia.kafkaStreams

import org.apache.kafka.streams.KeyValue
import org.apache.kafka.streams.state.KeyValueIterator

fun <K, V> KeyValueIterator<K, V>.toList(): List<KeyValue<K, V>> =
    asSequence().toList()
