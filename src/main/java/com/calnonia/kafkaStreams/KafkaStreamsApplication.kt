/*
 * Boots the Spring application by handing the command-line arguments to Spring Boot's
 * runApplication.
 */
package com.calnonia.kafkaStreams

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication

@SpringBootApplication
open class KafkaStreamsApplication

fun main(args: Array<String>) {
    runApplication<KafkaStreamsApplication>(*args)
}
