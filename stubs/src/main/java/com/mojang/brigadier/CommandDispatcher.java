// Stand-in for Brigadier's CommandDispatcher: parses a line against the registered tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();
    /**
     * Unlike Brigadier, whose register builds and returns a LiteralCommandNode and whose tree
     * follows redirects, this stub keeps the builders as roots, returns nothing and never follows
     * a redirect.
     */
    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = find(roots, new StringReader(input), source, arguments);
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> find(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, S source, Map<String, Object> arguments) {
        int start = reader.getCursor();
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.getRequirement().test(source)) continue;
            reader.setCursor(start);
            Map<String, Object> parsed = new HashMap<>(arguments);
            if (node instanceof LiteralArgumentBuilder<?> literal) {
                if (!reader.getString().startsWith(literal.getLiteral(), start)) continue;
                reader.setCursor(start + literal.getLiteral().length());
            } else if (node instanceof RequiredArgumentBuilder<?, ?> argument) {
                try {
                    parsed.put(argument.getName(), argument.getType().parse(reader));
                } catch (CommandSyntaxException e) { continue; }
            }
            Command<S> found = null;
            if (!reader.canRead()) {
                found = node.getCommand();
            } else if (reader.peek() == ' ') { reader.skip(); found = find(node.getArguments(), reader, source, parsed); }
            if (found != null) {
                arguments.putAll(parsed);
                return found;
            }
        }
        return null;
    }
}
