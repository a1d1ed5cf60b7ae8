/*
 * Configures Kafka Streams in Spring in two ways. A customizer attaches a state listener to the
 * streams factory bean, which turns each state transition into a KafkaStateChangeEvent for other
 * beans. A bean builds a table over the properties topic.
 */
package com.calnonia.kafkaStreams.config

import org.apache.kafka.common.serialization.Serdes
import org.apache.kafka.streams.StreamsBuilder
import org.apache.kafka.streams.kstream.Consumed
import org.apache.kafka.streams.kstream.Materialized
import org.springframework.boot.autoconfigure.kafka.KafkaProperties
import org.springframework.boot.autoconfigure.kafka.StreamsBuilderFactoryBeanCustomizer
import org.springframework.context.ApplicationEventPublisher
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.kafka.annotation.EnableKafkaStreams

@Suppress("SpringJavaInjectionPointsAutowiringInspection")
@Configuration
@EnableKafkaStreams
open class KafkaStreamsConfig(
    private val eventPublisher: ApplicationEventPublisher,
    kafkaProperties: KafkaProperties
) {

    private val properties: Map<String, String> = kafkaProperties.properties

    @Bean
    open fun streamsBuilderFactoryBeanCustomizer(): StreamsBuilderFactoryBeanCustomizer {
        // Republishes every Kafka Streams state transition as a Spring application event
        return StreamsBuilderFactoryBeanCustomizer {
            // Kafka passes the new state first, so the arguments are swapped into the event's
            // old-then-new order; mixing them would invert every reported transition.
            it.setStateListener { newState, oldState ->
                eventPublisher.publishEvent(KafkaStateChangeEvent(oldState, newState))
            }
        }
    }

    /**
     * Keeps the latest String value per key from the properties topic, materialized in a store
     * named properties so it can be queried by that name.
     */
    @Bean
    open fun propertyTable(builder: StreamsBuilder) =
        builder.table("properties", Consumed.with(Serdes.String(), Serdes.String()), Materialized.`as`("properties"))
}
