/*
 * Holds four keyed collections, two of DataItem and two of DataRecord, plus one Bundle. Each add
 * method ignores null and stores the item under its own key, so a later item with the same key
 * replaces the earlier one. The getters return the live maps, so any change a caller makes shows
 * up in the cache.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.data.DataItem;
import com.vivo.unionsdk.data.DataRecord;

import java.util.HashMap;
import java.util.Map;

public class SdkDataCache {
    private Map aItemsA;
    private Map aItemsB;
    private Map gItemsA;
    private Map gItemsB;
    /**
     * Stays null until setBundle is called.
     */
    private Bundle bundle;

    public SdkDataCache() {
        this.aItemsA = new HashMap();
        this.aItemsB = new HashMap();
        this.gItemsA = new HashMap();
        this.gItemsB = new HashMap();
    }

    public void addAItemA(DataItem item) {
        if (item != null) {
            // A null key is accepted by HashMap and holds at most one item.
            aItemsA.put(item.getKey(), item);
        }
    }

    public Map getAItemsA() {
        return aItemsA;
    }

    public void addAItemB(DataItem item) {
        if (item != null) {
            aItemsB.put(item.getKey(), item);
        }
    }

    public Map getAItemsB() {
        return aItemsB;
    }

    public void addGItemA(DataRecord item) {
        if (item != null) {
            gItemsA.put(item.getKey(), item);
        }
    }

    public Map getGItemsA() {
        return gItemsA;
    }

    public void addGItemB(DataRecord item) {
        if (item != null) {
            gItemsB.put(item.getKey(), item);
        }
    }

    public Map getGItemsB() {
        return gItemsB;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle b) {
        bundle = b;
    }
}
