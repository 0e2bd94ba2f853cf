/*
 * Lazily creates one shared AdManager and, on the first getEntity call, one AdTopOnImpl entity
 * that is given this manager; later calls return the same objects from static fields.
 */
package ad;

import ad.impl.AdTopOnImpl;

public class AdManager {
    private static AdManager pInst;
    private static IAdBase pAdEntity;

    public static AdManager getInstance() {
        if (pInst == null) {
            pInst = new AdManager();
        }
        return pInst;
    }

    /**
     * The ad entity is created once and knows its manager.
     */
    public IAdBase getEntity() {
        if (pAdEntity == null) {
            pAdEntity = new AdTopOnImpl();
            pAdEntity.setAdManager(this);
        }
        return pAdEntity;
    }
}
