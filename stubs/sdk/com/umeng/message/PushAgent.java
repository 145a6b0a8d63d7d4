package com.umeng.message;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the umeng push SDK (no registry serves this API): push is a service, so registering
 * hands back a local device token at once and aliases are kept in memory. Nothing goes over the network.
 */
public class PushAgent {

    private final Map<String, String> aliases = new HashMap<String, String>();
    private boolean enabled;

    public void enable(IUmengRegisterCallback callback) {
        enabled = true;
        if (callback != null) {
            callback.onRegistered("standin-device-token");
        }
    }

    public void disable() {
        enabled = false;
    }

    public void addAlias(String alias, String type) throws Exception {
        aliases.put(type, alias);
    }

    public void removeAlias(String alias, String type) throws Exception {
        aliases.remove(type);
    }
}
