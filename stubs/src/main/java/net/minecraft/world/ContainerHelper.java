// Stand-in for Minecraft's ContainerHelper: "Items" is a JSON list of saved stacks, each with its "Slot".
package net.minecraft.world;

import com.google.gson.*;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.*;

public class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) { return slot >= 0 && slot < items.size() && amount > 0 && !items.get(slot).isEmpty() ? items.get(slot).split(amount) : ItemStack.EMPTY; }
    public static ItemStack takeItem(List<ItemStack> items, int slot) { return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY; }

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        JsonArray list = new JsonArray();
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).isEmpty()) continue;
            JsonObject saved = items.get(slot).save();
            saved.addProperty("Slot", slot);
            list.add(saved);
        }
        output.json().add("Items", list);
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        if (!input.json().has("Items")) return;
        for (JsonElement element : input.json().getAsJsonArray("Items")) {
            int slot = element.getAsJsonObject().get("Slot").getAsInt();
            if (slot >= 0 && slot < items.size()) items.set(slot, ItemStack.parse(element.getAsJsonObject()));
        }
    }
}
