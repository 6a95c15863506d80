-- An example game script: a game's Lua goes here. It sets up the ads, then shows an interstitial.
googleCall.adsInit()
googleCall.ads("smartwall", true)
