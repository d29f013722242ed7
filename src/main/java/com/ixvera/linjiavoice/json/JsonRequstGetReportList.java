/*
 * Report-reason reply. list has no default and is null when the reply omits it.
 */
package com.ixvera.linjiavoice.json;

import com.ixvera.linjiavoice.modle.ReportModel;

import java.util.List;

/** Report reasons. */
public class JsonRequstGetReportList extends JsonRequestBase {
    public List<ReportModel> list;

    public List<ReportModel> getList() { return list; }
}
