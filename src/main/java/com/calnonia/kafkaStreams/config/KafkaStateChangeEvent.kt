/*
 * Holds one Kafka Streams state transition: the state left and the state entered.
 */
package com.calnonia.kafkaStreams.config

import org.apache.kafka.streams.KafkaStreams

data class KafkaStateChangeEvent(
        val oldState: KafkaStreams.State,
        val newState: KafkaStreams.State
)
