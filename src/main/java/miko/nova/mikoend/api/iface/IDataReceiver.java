/*
 * Single-method interface for objects that accept data delivered as a CompoundTag.
 */
package miko.nova.mikoend.api.iface;

import net.minecraft.nbt.CompoundTag;

public interface IDataReceiver {

    void receive(CompoundTag tag);
}
