// Stand-in for Icepick (icepick), a library no registry serves: saves the target's @State fields (serializable or
// parcelable values) into the saved-state Bundle and restores them from it, found by reflection.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class Icepick {

    private Icepick() {}

    public static void saveInstanceState(Object target, Bundle state) {
        if (state == null) return;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.isAnnotationPresent(State.class)) continue;
                // setAccessible lets private @State fields work here. Icepick reads fields through
                // helper classes its annotation processor generates, not through run-time
                // reflection, so it does not accept private fields.
                f.setAccessible(true);
                String key = key(c, f);
                try {
                    Object value = f.get(target);
                    if (value instanceof Parcelable) state.putParcelable(key, (Parcelable) value);
                    else if (value == null || value instanceof Serializable) state.putSerializable(key, (Serializable) value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state == null) return;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                String key = key(c, f);
                if (!f.isAnnotationPresent(State.class) || !state.containsKey(key)) continue;
                f.setAccessible(true);
                try {
                    f.set(target, state.get(key));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static String key(Class<?> c, Field f) {
        return "icepick:" + c.getName() + "." + f.getName();
    }
}
