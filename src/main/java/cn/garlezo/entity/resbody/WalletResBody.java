/*
 * Wallet balances as the server sends them, each kept as text.
 */
package cn.garlezo.entity.resbody;

public class WalletResBody {
    public String total;
    public String cash;
    public String goodsMoney;
    public String allowance;
    public String mi_money;
}
