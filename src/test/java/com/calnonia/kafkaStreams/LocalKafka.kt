// Starts the service on an embedded Kafka broker
package com.calnonia.kafkaStreams

import org.springframework.boot.runApplication
import org.springframework.kafka.test.EmbeddedKafkaKraftBroker

fun main(args: Array<String>) {
    EmbeddedKafkaKraftBroker(1, 1, "properties").afterPropertiesSet()
    runApplication<KafkaStreamsApplication>(*args)
}
