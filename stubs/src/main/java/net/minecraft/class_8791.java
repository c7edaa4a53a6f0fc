// Stand-in for Minecraft's SyncedClientOptions (class_8791): the client's language, such as "en_us".
package net.minecraft;

public record class_8791(String comp_1951) {
}
