/*
 * Checks two behaviours: the application publishes each Kafka Streams state change as an event
 * holding the old state before the new, and a key-value iterator converts to a list in order.
 */
package com.calnonia.kafkaStreams

import com.calnonia.kafkaStreams.config.KafkaStateChangeEvent
import org.apache.kafka.streams.KafkaStreams.State
import org.apache.kafka.streams.KeyValue
import org.apache.kafka.streams.state.KeyValueIterator
import org.awaitility.Awaitility.await
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.mockito.AdditionalAnswers.delegatesTo
import org.mockito.Mockito.mock
import org.springframework.boot.runApplication
import org.springframework.context.ApplicationListener

class KafkaStreamsApplicationTest {

    @Test
    fun `publishes state changes old state first`() {
        val events = mutableListOf<KafkaStateChangeEvent>()
        runApplication<KafkaStreamsApplication> { addListeners(ApplicationListener.forPayload(events::add)) }.use {
            it.stop()
            assertEquals(KafkaStateChangeEvent(State.CREATED, State.REBALANCING), events.first())
            // Shutdown finishes asynchronously after stop(), so the final NOT_RUNNING transition
            // is polled for instead of asserted at once.
            await().until { events.last() == KafkaStateChangeEvent(State.PENDING_SHUTDOWN, State.NOT_RUNNING) }
        }
    }

    @Test
    fun `toList drains the iterator in order`() {
        val entries = listOf(KeyValue("a", "1"), KeyValue("b", "2"))
        // The mock forwards hasNext and next to the list iterator, so toList sees exactly the two
        // entries.
        assertEquals(entries, mock(KeyValueIterator::class.java, delegatesTo<Any>(entries.iterator())).toList())
    }
}
