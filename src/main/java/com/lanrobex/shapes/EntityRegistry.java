package com.lanrobex.shapes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Registry of entities, keyed by their ResourceKey.
 */
@ThreadSafe
public final class EntityRegistry {

    /**
     * Supplies the monitor that guards adds and that waiting threads are woken on.
     */
    private DocumentContext2 lock;

    public interface Listener {
        void onEntityAdded(ResourceKey key);
    }

    public EntityRegistry(final DocumentContext2 lock2) {
        lock = lock2;
        entities = new ConcurrentHashMap<ResourceKey, Entity<?>>();
    }

    public Map<ResourceKey, Entity<?>> entities;

    public Listener listener;

    /**
     * Adds an entity. Throws an IllegalArgumentException if an entity with the same key is already registered.
     *
     * @param entity The entity.
     */
    public final void addEntity(@Nonnull final Entity<?> entity) {
        // Lock to deal with threads access.
        synchronized (lock.getLock()) {
            final ResourceKey key = entity.getResourceKey();

            // The check and the put run under one lock, so two addEntity calls with the same key
            // cannot both succeed.
            if (entities.containsKey(key)) {
                throw new IllegalArgumentException("Duplicate add entity : " + key);
            }
            // Java monitors are re-entrant, so entering the same lock again does not deadlock.
            // notifyAll must run while the monitor is held, or it throws
            // IllegalMonitorStateException.
            synchronized (lock.getLock()) {
                entities.put(key, entity);
                // Wake the threads waiting on the lock.
                lock.getLock().notifyAll();
            }

            //Notify listener that an entry is added.
            if (listener != null) {
                // The listener runs while the lock is still held and after the entity is already
                // visible in the map.
                listener.onEntityAdded(key);
            }
        }
    }
    public final boolean containsEntity(@Nonnull final Entity<?> entity) {
        return containsKey(entity.getResourceKey());
    }
    public final boolean containsKey(@Nonnull final ResourceKey key) {
        return entities.containsKey(key);
    }

    /**
     * Retrieves the entity for a key.
     *
     * @param key The key
     * @return The entity, or null if none is registered.
     */
    @CheckForNull
    public final Entity<?> getEntity(@Nonnull final ResourceKey key) {
        return entities.get(key);
    }

    /**
     * Clear registry.
     */
    public final void clear() {
        // Does not take the lock and wakes no waiting threads.
        entities.clear();
    }

}
