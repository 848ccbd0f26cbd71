/*
 * Tests DefaultStateMachine over a String state: Append reduces by concatenation, Emit sends one
 * batch of actions and records the state it ran against, and Hold sends one append and then
 * suspends until cancelled. One test checks that a batch reduces in order and that a later effect
 * sees the folded state; the other checks that an effect with a repeated key cancels the running
 * one while effects with other keys keep running.
 */
package com.pelvitia.panoramax.baba.core.ui.statemachine

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DefaultStateMachineTest {

    private data class Append(val text: String) : Action<String> {
        /**
         * For example, "ab" reduced by Append("c") gives "abc".
         */
        override fun reduce(state: String): String = state + text
    }

    /** Emits [batch] once; [seen] records the state it was executed against. */
    private class Emit(
        val batch: List<Action<String>>,
        val seen: CompletableDeferred<String> = CompletableDeferred(),
    ) : Effect<String> {
        override fun execute(state: String): Flow<List<Action<String>>> = flow {
            // Completed before emitting, so seen holds the state the effect started from, not the
            // state after its own batch.
            seen.complete(state)
            emit(batch)
        }
    }

    /** Emits [text], then waits until cancelled; [cancelled] completes when its flow is cancelled. */
    private class Hold(val key: String, val text: String) : Effect<String> {
        val cancelled = CompletableDeferred<Unit>()
        override fun key(): Any = key
        /**
         * The flow never ends by itself; onCompletion gets a non-null cause only when it stops
         * abnormally, as by cancellation, and only then completes cancelled.
         */
        override fun execute(state: String): Flow<List<Action<String>>> = flow<List<Action<String>>> {
            emit(listOf(Append(text)))
            awaitCancellation()
        }.onCompletion { cause -> if (cause != null) cancelled.complete(Unit) }
    }

    @Test
    fun `batches reduce in order and each effect executes against the latest folded state`() = runTest {
        val machine = DefaultStateMachine<String, Effect<String>>("test") { "" }
        // Eagerly starts collecting at once; a StateFlow may skip intermediate values, so the test
        // waits for "ab" rather than each step.
        val state = machine.createState().stateIn(backgroundScope, SharingStarted.Eagerly, "")

        machine.send(Emit(listOf(Append("a"), Append("b"))))
        state.first { it == "ab" }

        val second = Emit(listOf(Append("c")))
        machine.send(second)
        // The second effect runs against "ab", the state after the first batch.
        assertEquals("ab", second.seen.await())
        assertEquals("abc", state.first { it == "abc" })
    }

    @Test
    fun `a new effect with the same key cancels the running one, other keys keep running`() =
        runTest(UnconfinedTestDispatcher()) {
            val machine = DefaultStateMachine<String, Effect<String>>("test") { "" }
            val states = mutableListOf<String>()
            backgroundScope.launch { machine.createState().collect { states += it } }

            val first = Hold("k", "1")
            val other = Hold("other", "2")
            machine.send(first)
            machine.send(other)
            // Same key "k" as first, so it cancels first.
            machine.send(Hold("k", "3"))

            withTimeout(1_000) { first.cancelled.await() }
            // Initial "" then "1", "12", "123"; the cancelled effect's earlier append stays in the
            // state.
            assertEquals(listOf("", "1", "12", "123"), states)
            assertTrue(!other.cancelled.isCompleted)
        }
}
