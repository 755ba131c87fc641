// Stand-in for the game's FoodData (not the real class): food level and saturation.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int m_38702_() { return foodLevel; }

    public void m_38705_(int level) { foodLevel = level; }

    public float getSaturationLevel() { return saturationLevel; }

    public void m_38717_(float saturation) { saturationLevel = saturation; }
}
