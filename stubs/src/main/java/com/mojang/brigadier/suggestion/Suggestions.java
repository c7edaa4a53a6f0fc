// Stand-in for Mojang's Brigadier Suggestions: the suggested texts.
package com.mojang.brigadier.suggestion;

import java.util.List;

/**
 * Brigadier's holds ranged Suggestion objects, not strings.
 */
public record Suggestions(List<String> texts) {
}
