// Stand-in for LitePal's model base class (org.litepal.crud.LitePalSupport).
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Row id once stored or loaded (0 before); transient so Gson leaves it out. */
    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Internal: set by LitePal when the row is inserted or loaded. */
    public void setBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    /** Inserts this model, or updates its row if it was stored or loaded, with its list children. */
    public boolean save() {
        return LitePal.save(this, null, 0);
    }
}
