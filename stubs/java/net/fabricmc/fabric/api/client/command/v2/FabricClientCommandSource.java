// Stand-in for Fabric API's client command source; the mod only names it.
package net.fabricmc.fabric.api.client.command.v2;

public interface FabricClientCommandSource {
}
