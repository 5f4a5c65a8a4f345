package unnamed;

import java.util.Set;

/** Stored settings: the consent switch, the set of known keys and the time they were last written. */
public interface SettingsStore {

    void clearPreferences();

    boolean hasConsent();

    void setAgreed(boolean consent);

    int countRemovedKeys(Set<String> currentKeys);

    void removeKey(String key);

    boolean containsKey(String key);

    String getStoredValue();

    void saveKeys(Set<String> allKeys);
}
