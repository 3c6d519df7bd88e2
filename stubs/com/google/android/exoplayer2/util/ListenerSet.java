// Stand-in for ExoPlayer 2's ListenerSet (com.google.android.exoplayer2.util, not served by any registry): a set of listeners that events are sent to on one looper.
// The app's callback classes call two of its bodies under the R8 short names kept here:
// abzjqhgw(holders, flag, event) sends one event to each holder, abvqxjzf(set, message) ends an
// iteration (the handler's message).
package com.google.android.exoplayer2.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet<T> {
    private static final int MSG_ITERATION_FINISHED = 0;

    private final CopyOnWriteArraySet<ListenerHolder<T>> listeners = new CopyOnWriteArraySet<>();
    private final IterationFinishedEvent<T> iterationFinishedEvent;
    private final Handler handler;
    private final ArrayDeque<Runnable> queuedEvents = new ArrayDeque<>();

    public ListenerSet(Looper looper, IterationFinishedEvent<T> iterationFinishedEvent) {
        this.iterationFinishedEvent = iterationFinishedEvent;
        this.handler = new Handler(looper, message -> abvqxjzf(this, message));
    }

    public void add(T listener) {
        listeners.add(new ListenerHolder<>(listener));
    }

    /**
     * Holders are only marked released here, unlike ExoPlayer, which first sends the holder a last
     * iteration-finished event for flags it has not yet reported.
     */
    public void remove(T listener) {
        for (ListenerHolder<T> holder : listeners) {
            if (holder.listener.equals(listener)) {
                holder.released = true;
                listeners.remove(holder);
            }
        }
    }

    public int size() {
        return listeners.size();
    }

    public void queueEvent(int eventFlag, Event<T> event) {
        CopyOnWriteArraySet<ListenerHolder<T>> snapshot = new CopyOnWriteArraySet<>(listeners);
        queuedEvents.add(() -> abzjqhgw(snapshot, eventFlag, event));
    }

    /**
     * Unlike ExoPlayer, this stub posts the message at the back of the queue, not the front, and
     * an event that flushes again runs those events at once, not after the current flush ends.
     */
    public void flushEvents() {
        if (queuedEvents.isEmpty()) return;
        if (!handler.hasMessages(MSG_ITERATION_FINISHED)) handler.sendEmptyMessage(MSG_ITERATION_FINISHED);
        while (!queuedEvents.isEmpty()) queuedEvents.poll().run();
    }

    public void sendEvent(int eventFlag, Event<T> event) {
        queueEvent(eventFlag, event);
        flushEvents();
    }

    /**
     * Unlike ExoPlayer, no final iteration-finished event is sent, and later add calls still
     * register listeners.
     */
    public void release() {
        for (ListenerHolder<T> holder : listeners) holder.released = true;
        listeners.clear();
    }

    /** Sends one event to every holder of the set. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void abzjqhgw(CopyOnWriteArraySet<?> holders, int eventFlag, Event<?> event) {
        for (Object holder : holders) {
            ((ListenerHolder) holder).invoke(eventFlag, (Event) event);
        }
    }

    /** Ends an iteration: each listener is told which events it got. */
    public static boolean abvqxjzf(ListenerSet<?> set, Message message) {
        return set.iterationFinished();
    }

    private boolean iterationFinished() {
        for (ListenerHolder<T> holder : listeners) {
            holder.iterationFinished(iterationFinishedEvent);
        }
        return true;
    }

    public interface Event<T> {
        void invoke(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet eventFlags);
    }

    public static final class ListenerHolder<T> {
        public final T listener;
        private FlagSet.Builder flagsBuilder = new FlagSet.Builder();
        private boolean needsIterationFinishedEvent;
        private boolean released;

        public ListenerHolder(T listener) {
            this.listener = listener;
        }

        public void invoke(int eventFlag, Event<T> event) {
            if (released) return;
            if (eventFlag != -1) flagsBuilder.add(eventFlag);
            needsIterationFinishedEvent = true;
            event.invoke(listener);
        }

        public void iterationFinished(IterationFinishedEvent<T> event) {
            if (released || !needsIterationFinishedEvent) return;
            FlagSet flags = flagsBuilder.build();
            flagsBuilder = new FlagSet.Builder();
            needsIterationFinishedEvent = false;
            event.invoke(listener, flags);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListenerHolder && listener.equals(((ListenerHolder<?>) other).listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
