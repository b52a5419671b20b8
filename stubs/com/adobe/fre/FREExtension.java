package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's Java API, which can't be had here: the extension's initializer.
 */
public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
