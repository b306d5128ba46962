// Stand-in for Minecraft's WorldServer: the server's world, which also runs the server's tick for its players.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class WorldServer extends World {
    public WorldServer() {
        super(false);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (EntityPlayerMP player : getPlayers()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public void logOut(EntityPlayerMP player) {
        // The player leaves the entity list before the event is posted; Minecraft fires
        // PlayerLoggedOutEvent first, while the player is still in the world.
        entities.remove(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    private List<EntityPlayerMP> getPlayers() {
        List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
        for (Entity entity : entities) {
            if (entity instanceof EntityPlayerMP) {
                players.add((EntityPlayerMP) entity);
            }
        }
        return players;
    }
}
