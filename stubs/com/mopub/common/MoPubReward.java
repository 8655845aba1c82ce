package com.mopub.common;

/**
 * Stand-in for MoPub's MoPubReward: a reward's label and amount.
 */
public class MoPubReward {
    private final String label;
    private final int amount;

    private MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }

    /**
     * MoPub's class also has getLabel and getAmount.
     */
    @Override
    public String toString() {
        return label + ":" + amount;
    }
}
