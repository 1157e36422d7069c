/*
 * Names the three kinds of item the player can play: a movie, an episode or a channel.
 */
package com.norvotia.msa.exoplayerawesome

enum class PlayerType { MOVIE, EPISODE, CHANNEL }
