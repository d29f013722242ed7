/*
 * A one-input, one-output function; handlers use it as their response-building step.
 */
package com.welsalio.sql;

interface Transformer<I, O> {

    O apply(I input);

}
