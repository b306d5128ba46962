// Stand-in for Forge's ModelRegistryEvent, posted on the client for mods to name their models.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event {
}
