/*
 * Fish dryer block whose behaviour all comes from FishingDeviceBlock, given the dryer's block
 * entity type, constructor and server ticker.
 */
package team.fishingtales.block;

import team.fishingtales.block.entity.FishDryerBlockEntity;
import team.fishingtales.registry.ModBlockEntities;

public final class FishDryerBlock extends FishingDeviceBlock<FishDryerBlockEntity> {
    public FishDryerBlock(Properties properties) {
        super(properties, ModBlockEntities.FISH_DRYER, FishDryerBlockEntity::new, FishDryerBlockEntity::serverTick);
    }
}
