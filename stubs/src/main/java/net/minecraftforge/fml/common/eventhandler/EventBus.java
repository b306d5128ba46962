// Stand-in for Forge's EventBus: static @SubscribeEvent methods called by event type and priority.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private final List<Method> listeners = new ArrayList<Method>();

    public void register(Class<?> subscriberClass) {
        for (Method method : subscriberClass.getDeclaredMethods()) {
            // Methods that fail these checks are skipped silently; Forge throws
            // IllegalArgumentException for a @SubscribeEvent method without a single Event
            // parameter.
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                // Registering a class twice adds its methods twice; Forge ignores a target already
                // registered.
                listeners.add(method);
            }
        }
        listeners.sort(Comparator.comparing(method -> method.getAnnotation(SubscribeEvent.class).priority()));
    }

    public void unregisterAll() {
        listeners.clear();
    }

    public boolean post(Event event) {
        for (Method listener : new ArrayList<Method>(listeners)) {
            if (!accepts(listener, event)) {
                continue;
            }
            if (event.isCanceled() && !listener.getAnnotation(SubscribeEvent.class).receiveCanceled()) {
                continue;
            }

            try {
                listener.invoke(null, event);
            } catch (InvocationTargetException exception) {
                Throwable cause = exception.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
        return event.isCanceled();
    }

    private static boolean accepts(Method listener, Event event) {
        if (!listener.getParameterTypes()[0].isInstance(event)) {
            return false;
        }

        Type parameter = listener.getGenericParameterTypes()[0];
        if (event instanceof GenericEvent && parameter instanceof ParameterizedType) {
            return ((ParameterizedType) parameter).getActualTypeArguments()[0] == ((GenericEvent<?>) event).getGenericType();
        }
        return true;
    }
}
