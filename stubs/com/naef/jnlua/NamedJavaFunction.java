// Replacement for JNLua's NamedJavaFunction (no registry serves JNLua): a Java function that Lua
// calls under its name.
package com.naef.jnlua;

public interface NamedJavaFunction {
    String getName();

    /**
     * Reads its arguments from the LuaState and returns how many values go back to Lua.
     */
    int invoke(LuaState luaState);
}
