// Stand-in for the ayeT user balance: with no offer server, nothing is earned, spent or pending.
package com.ayetstudios.publishersdk.messages;

public class SdkUserBalance {

    public int getAvailableBalance() {
        return 0;
    }

    public int getSpentBalance() {
        return 0;
    }

    public int getPendingBalance() {
        return 0;
    }
}
