/*
 * Holds a statement line of two byte settings and eight strings: Reference, Account, Branch,
 * Currency, Amount, Balance, Date and Time.
 */
package com.aldaria.client.dto;

public final class StatementRecord
{
    /**
     * Kind and Level are bytes from -128 to 127, and Level reads 0 until it is set.
     */
    private byte Kind;
    private byte Level;
    private String Reference;
    private String Account;
    private String Branch;
    private String Currency;
    /**
     * Amount and Balance are kept as text, not numbers, so nothing here rounds or parses them;
     * callers get back exactly the string they stored.
     */
    private String Amount;
    private String Balance;
    /**
     * Date and Time are also plain strings, stored in whatever format the caller supplies.
     */
    private String Date;
    private String Time;

    public final String getAmount() { return this.Amount; }
    public final void setKind(byte Kind) { this.Kind = Kind; }

    public final void setAmount(String Amount) { this.Amount = Amount; }

    public final String getAccount() { return this.Account; }
    public final void setLevel(byte Level) { this.Level = Level; }

    public final void setAccount(String Account) { this.Account = Account; }

    public final String getCurrency() { return this.Currency; }
    public final void setCurrency(String Currency) { this.Currency = Currency; }

    public final String getBranch() { return this.Branch; }
    public final void setBranch(String Branch) { this.Branch = Branch; }

    public final byte getLevel() { return this.Level; }
    public final void setReference(String Reference) { this.Reference = Reference; }

    public final String getReference() { return this.Reference; }
    public final void setBalance(String Balance) { this.Balance = Balance; }

    public final String getBalance() { return this.Balance; }
    public final void setDate(String Date) { this.Date = Date; }

    public final String getDate() { return this.Date; }
    public final void setTime(String Time) { this.Time = Time; }

    public final String getTime() { return this.Time; }
}
