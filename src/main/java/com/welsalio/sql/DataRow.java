/*
 * Holds one query result row as a list of cell values, which QueryRequestHandler encodes in list
 * order.
 */
package com.welsalio.sql;

import java.util.ArrayList;
import java.util.List;

class DataRow {
    final List<ColumnValue> values = new ArrayList<>();
}
