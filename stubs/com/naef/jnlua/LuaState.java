// Replacement for JNLua's LuaState (no registry serves JNLua): it hands the Lua work on to LuaJ, with
// a small stack of its own. During a Java function's call the stack holds that call's arguments.
package com.naef.jnlua;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LuaState {
    private final Globals globals = JsePlatform.standardGlobals();
    private List<LuaValue> stack = new ArrayList<>();

    /**
     * Makes a global table holding one Lua function per getName() and leaves it on the stack.
     */
    public void register(String name, NamedJavaFunction[] functions) {
        LuaTable table = new LuaTable();
        for (final NamedJavaFunction function : functions) {
            table.set(function.getName(), new VarArgFunction() {
                @Override
                public Varargs invoke(Varargs args) {
                    return callJava(function, args);
                }
            });
        }
        globals.set(name, table);
        stack.add(table);
    }

    private Varargs callJava(NamedJavaFunction function, Varargs args) {
        List<LuaValue> caller = stack;
        stack = new ArrayList<>();
        for (int i = 1; i <= args.narg(); i++) {
            stack.add(args.arg(i));
        }
        try {
            int count = function.invoke(this);
            return top(stack.size() - count);
        } finally {
            stack = caller;
        }
    }

    /**
     * Pushes the chunk of Lua source read from the stream as a function.
     */
    public void load(InputStream inputStream, String chunkname) {
        stack.add(globals.load(inputStream, chunkname, "t", globals));
    }

    /**
     * Calls the function below its argCount arguments and pushes returnCount results in their place.
     */
    public void call(int argCount, int returnCount) {
        int base = stack.size() - argCount - 1;
        LuaValue function = stack.get(base);
        Varargs results = function.invoke(top(base + 1));
        pop(argCount + 1);
        for (int i = 1; i <= returnCount; i++) {
            stack.add(results.arg(i));
        }
    }

    private Varargs top(int from) {
        return LuaValue.varargsOf(stack.subList(from, stack.size()).toArray(new LuaValue[0]));
    }

    public void pop(int count) {
        stack.subList(stack.size() - count, stack.size()).clear();
    }

    private LuaValue get(int index) {
        return index >= 1 && index <= stack.size() ? stack.get(index - 1) : LuaValue.NONE;
    }

    public boolean isString(int index) {
        return get(index).isstring();
    }

    public String toString(int index) {
        return isString(index) ? get(index).tojstring() : null;
    }

    public boolean isBoolean(int index) {
        return get(index).isboolean();
    }

    public boolean toBoolean(int index) {
        return get(index).toboolean();
    }
}
