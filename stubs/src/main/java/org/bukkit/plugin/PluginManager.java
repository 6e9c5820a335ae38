// Stand-in for the Bukkit 1.12 API: hands each event to the @EventHandler methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	List<Object[]> handlers = new ArrayList<>();
	
	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[]{listener, method});
			}
		}
	}
	
	//every handler whose parameter takes the event, cancelled or not
	public void callEvent(Event event) {
		for(Object[] handler : handlers) {
			Method method = (Method)handler[1];
			if(method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch(ReflectiveOperationException e) {
					// Bukkit logs handler exceptions and continues; this rethrows.
					throw new RuntimeException(e);
				}
			}
		}
	}
}
