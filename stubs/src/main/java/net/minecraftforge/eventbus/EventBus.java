// Stand-in for Minecraft Forge 1.20.1, written for Bleach Reborn: only what the mod calls, doing plain real work.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Dispatches events to listeners by event type and priority. A listener added as a bare lambda
 * names no type: it is offered every event, and the cast at the lambda's entry sorts out the
 * events it does not take.
 */
public class EventBus implements IEventBus {
    private record Listener(Object owner, Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, boolean untyped) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final String name;

    public EventBus(String name) { this.name = name; }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        // getDeclaredMethods only sees methods declared on this class, private ones included,
        // while Forge scans public methods, inherited ones too.
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            }
            method.setAccessible(true);
            Type generic = null;
            if (method.getGenericParameterTypes()[0] instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom(method.getParameterTypes()[0])) {
                Type arg = p.getActualTypeArguments()[0];
                generic = arg instanceof ParameterizedType pa ? pa.getRawType() : arg;
            }
            Object instance = isClass ? null : target;
            listeners.add(new Listener(target, method.getParameterTypes()[0], generic, sub.priority(), sub.receiveCanceled(), event -> {
                try {
                    // Forge passes a listener's failure to the bus's exception handler to be
                    // logged, then rethrows it unchanged; this stub only rethrows, and wraps a
                    // checked cause in a RuntimeException.
                    method.invoke(instance, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    if (e.getCause() instanceof Error r) throw r;
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }, false));
            found++;
        }
        if (found == 0 && !isClass) {
            throw new IllegalArgumentException(type + " has no @SubscribeEvent methods, but register was called anyway.");
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        listeners.add(new Listener(consumer, Event.class, null, priority, false, e -> ((Consumer<Event>) consumer).accept(e), true));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(consumer, eventType, null, priority, receiveCancelled, e -> consumer.accept(eventType.cast(e)), false));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> matching = new ArrayList<>();
        for (Listener l : listeners) {
            if (!l.type.isInstance(event)) continue;
            if (l.generic != null && !(event instanceof GenericEvent<?> g && l.generic.equals(g.getGenericType()))) continue;
            matching.add(l);
        }
        matching.sort(Comparator.comparing(Listener::priority));
        for (Listener l : matching) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (!l.untyped) {
                l.call.accept(event);
                continue;
            }
            try {
                l.call.accept(event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                // the cast at the lambda's entry fails in its hidden class, which traces leave out,
                // so the first frame shown is this bus
                boolean atEntry = trace.length > 0 && (trace[0].getClassName().equals(EventBus.class.getName()) || trace[0].getClassName().contains("$$Lambda"));
                if (!atEntry) throw e;
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    @Override
    public String toString() { return "EventBus[" + name + "]"; }
}
