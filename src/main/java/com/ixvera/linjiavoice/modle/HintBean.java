/*
 * Parses an answer that carries only the base fields of JsonRequestBase, for calls whose outcome
 * alone matters.
 */
package com.ixvera.linjiavoice.modle;

import com.alibaba.fastjson.JSON;
import com.ixvera.linjiavoice.json.JsonRequestBase;

/** A plain yes/no answer. */
public class HintBean extends JsonRequestBase {
    public static HintBean get(String json) { return JSON.parseObject(json, HintBean.class); }
}
