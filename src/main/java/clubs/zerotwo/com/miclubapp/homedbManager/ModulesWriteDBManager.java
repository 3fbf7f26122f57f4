/*
 * Keeps one shared list of listeners that objects add and remove; notifyWriteDB calls them in the
 * order they were added.
 */
package clubs.zerotwo.com.miclubapp.homedbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whoever listens that new app modules were written to the local database.
 */
public class ModulesWriteDBManager {

    public interface ModulesWriteDBListener {
        void onModulesWritten();
    }

    private static ModulesWriteDBManager instance;
    private final List<ModulesWriteDBListener> listeners = new ArrayList<>();

    public static ModulesWriteDBManager getInstance() {
        if (instance == null) {
            instance = new ModulesWriteDBManager();
        }
        return instance;
    }

    public void addListener(ModulesWriteDBListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ModulesWriteDBListener listener) {
        listeners.remove(listener);
    }

    public void notifyWriteDB() {
        // Iterating a copy lets a listener remove itself, or add another, during the loop without
        // a ConcurrentModificationException. A listener added twice is called twice.
        for (ModulesWriteDBListener listener : new ArrayList<>(listeners)) {
            listener.onModulesWritten();
        }
    }
}
