/*
 * Declares a payment business class with one no-argument startPay method.
 */
package com.ixvera.linjiavoice.pay;

/*
 * 支付业务类
 * */
public class PayBusiness {

    public void startPay(){

    }

}
