// Stand-in for Cobblemon's Pokemon: a level and its six stats.
package com.cobblemon.mod.common.pokemon;

public class Pokemon {
    private final int level;
    private final int[] stats;

    /**
     * Stats in the order HP, Attack, Defence, Special Attack, Special Defence, Speed.
     */
    public Pokemon(int level, int... stats) {
        this.level = level;
        this.stats = stats;
    }

    public int getLevel() {
        return level;
    }

    public int getMaxHealth() {
        return stats[0];
    }

    public int getAttack() {
        return stats[1];
    }

    public int getDefence() {
        return stats[2];
    }

    public int getSpecialAttack() {
        return stats[3];
    }

    public int getSpecialDefence() {
        return stats[4];
    }

    public int getSpeed() {
        return stats[5];
    }
}
