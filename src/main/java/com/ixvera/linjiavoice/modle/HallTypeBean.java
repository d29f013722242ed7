/*
 * Lists the room categories offered in the hall, each an id with a display name, filled from JSON
 * by field name.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.json.JsonRequestBase;

import java.util.ArrayList;
import java.util.List;

/** The hall's room categories. */
public class HallTypeBean extends JsonRequestBase {
    /**
     * Stays empty rather than null when the answer has no data key.
     */
    public List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        public String id;
        public String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
