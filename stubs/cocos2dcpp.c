/* Stand-in for libcocos2dcpp, the game and its cocos2d-x engine in C++: not rebuilt, it holds no code
   and only lets System.loadLibrary("cocos2dcpp") succeed. */
