// Stand-in for the mod loader (Forge): its event bus, with only what this mod and the launcher use.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final Set<Object> targets = new HashSet<>();
    private final List<Object> owners = new ArrayList<>();
    private final List<Method> listeners = new ArrayList<>();

    /**
     * A class subscribes its static @SubscribeEvent methods, an object its instance ones. The same
     * target registered twice is subscribed once.
     */
    public void register(Object target) {
        if (!targets.add(target)) return;
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)
                    && Modifier.isStatic(method.getModifiers()) == isClass
                    && method.getParameterCount() == 1) {
                owners.add(isClass ? null : target);
                listeners.add(method);
            }
        }
    }

    /**
     * Calls every listener whose parameter type the event is an instance of, in the order they
     * were registered. A listener's exception goes on to the caller.
     */
    public void post(Object event) {
        for (int i = 0; i < listeners.size(); i++) {
            Method method = listeners.get(i);
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(owners.get(i), event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
