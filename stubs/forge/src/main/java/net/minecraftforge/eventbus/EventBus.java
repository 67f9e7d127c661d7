// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus
{
	private final Map<Consumer<Event>, Class<?>> listeners = new LinkedHashMap<>();

	public void register(Object target)
	{
		// A class registers its static @SubscribeEvent methods, an object its non-static ones.
		boolean isClass = target instanceof Class;
		for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods())
		{
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass)
			{
				listeners.put(event ->
				{
					try
					{
						method.invoke(isClass ? null : target, event);
					}
					catch (ReflectiveOperationException e)
					{
						throw new RuntimeException(e);
					}
				}, method.getParameterTypes()[0]);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> listener)
	{
		listeners.put((Consumer<Event>) listener, TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()));
	}

	/**
	 * Runs matching listeners in insertion order and returns nothing; Forge sorts them by priority
	 * and returns whether the event was cancelled.
	 */
	public void post(Event event)
	{
		listeners.forEach((listener, eventType) ->
		{
			if (eventType.isInstance(event))
			{
				listener.accept(event);
			}
		});
	}
}
