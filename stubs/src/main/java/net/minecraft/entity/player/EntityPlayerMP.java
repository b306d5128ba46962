// Stand-in for Minecraft's EntityPlayerMP: a player on the server, who breaks blocks through its interaction manager.
package net.minecraft.entity.player;

import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public final PlayerInteractionManager field_71134_c;

    public EntityPlayerMP(WorldServer world) {
        super(world);
        this.field_71134_c = new PlayerInteractionManager(this);
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }
}
