package me.furnace.menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.furnace.main.PortableFurnace;
import me.furnace.utils.XMaterial;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

/**
 * Builds a listener bound to one menu inventory. A new one is registered for each opening and
 * unregistered when that inventory closes.
 */
public class IMenuListener{
    /**
     * Players who clicked the emerald, meaning they want to create a furnace.
     */
    public static List<Player> PLAYERS_C = new ArrayList<>();
    /**
     * Single-slot pickups, from left and right clicks. Every other action is denied while the menu
     * is on top.
     */
    private static List<InventoryAction> ALLOWED_ACTIONS = Arrays.asList(InventoryAction.PICKUP_ALL, InventoryAction.PICKUP_HALF);

    /**
     * Returns the listener for the specific menu inventory object
     */
    public static Listener listener(Inventory INV, Player PL, BukkitTask RUN, String MODE){
        /* First of all do some null check */
        if (INV != null && PL != null && RUN != null){
            /* Create and returns the listener */
            Listener listener = new Listener() {

                /* Handle if the player drags items in the inventory when it's in the menu inventory */
                @EventHandler
                public void drag(InventoryDragEvent e){
                    Inventory TOP = e.getView().getTopInventory();
                    Inventory BOT = e.getView().getBottomInventory();

                    /* A Player wants to drag items in the inventory */
                    if (TOP.equals(INV) && BOT.getType() == InventoryType.PLAYER){
                        e.setCancelled(true);
                        e.setResult(Event.Result.DENY);
                        return;
                    }
                }

                /* Handle if the player clicks specific items in the inventory */
                @EventHandler
                public void click(InventoryClickEvent e){
                    Inventory CLICKED = e.getClickedInventory();
                    Inventory TOP = e.getView().getTopInventory();
                    Inventory BOT = e.getView().getBottomInventory();

                    /* Don't care if Player clicked outside of his slots */
                    if (CLICKED == null){
                        // A click outside the window has no clicked inventory.
                        return;
                    }

                    /* Only plain pickups are allowed while the menu is opened */
                    if (TOP.equals(INV) && BOT.getType() == InventoryType.PLAYER && !ALLOWED_ACTIONS.contains(e.getAction())){
                        e.setCancelled(true);
                        e.setResult(Event.Result.DENY);
                        return;
                    }

                    /* A Player clicked his own slots while the menu is opened */
                    if (CLICKED.getType() == InventoryType.PLAYER && TOP.equals(INV)){
                        // Even pickups from the player's own slots are denied. Only a click that
                        // does nothing passes.
                        if (e.getAction() != InventoryAction.NOTHING){
                            e.setCancelled(true);
                            e.setResult(Event.Result.DENY);
                            return;
                        }

                        /* In case that the event action was NOTHING, simply return*/
                        return;

                        /* The clicked inventory is the menu */
                    } else if (CLICKED.equals(INV)){
                        ClickType TYPE = e.getClick();
                        ItemStack IS = e.getCurrentItem();

                        /* Return if ItemStack is null, means that the player has clicked on an empty slot */
                        if (IS == null){
                            return;
                        }

                        /* Disable the glass items */
                        if (IS.getType().name().toLowerCase().endsWith("_glass_pane")){
                            e.setCancelled(true);
                            e.setResult(Event.Result.DENY);
                            return;
                        }

                        /* Handle the player head case from the menu GUI */
                        if (PortableFurnace.M1.toMaterial(IS) == XMaterial.PLAYER_HEAD){
                            /* Get furnace ID from the 1st lore line of ItemStack, then decolor it and finally integer it */
                            String NUM = PortableFurnace.U.decolor(IS.getItemMeta().getLore().get(0));
                            int RP = Integer.valueOf(NUM);

                            // The click is cancelled before the command runs so the head stays in
                            // the menu.
                            e.setCancelled(true);
                            e.setResult(Event.Result.DENY);

                            // Other click types on a head are cancelled and do nothing else.
                            if (TYPE == ClickType.LEFT){
                                if (!PL.hasPermission(PortableFurnace.M1.perm("open"))){
                                    String SUB = PortableFurnace.CO1.getMsg("noperm", PL);
                                    PortableFurnace.M1.sendEffect(PL, "noperm");
                                    PortableFurnace.V.actionbar_send(PL, SUB);
                                    return;
                                } else {
                                    // Runs as the player, so the command's own handling applies to
                                    // the chosen ID.
                                    PL.performCommand("pf open " + RP);
                                }
                            } else if (TYPE == ClickType.RIGHT){
                                if (!PL.hasPermission(PortableFurnace.M1.perm("delete"))){
                                    String SUB = PortableFurnace.CO1.getMsg("noperm", PL);
                                    PortableFurnace.M1.sendEffect(PL, "noperm");
                                    PortableFurnace.V.actionbar_send(PL, SUB);
                                    return;
                                } else {
                                    PL.performCommand("pf delete " + RP);
                                }
                            }
                            return;

                            /* Handle the emerald (create a new furnace) */
                        } else if (PortableFurnace.M1.toMaterial(IS) == XMaterial.EMERALD){
                            /* Do event check */
                            e.setCancelled(true);
                            e.setResult(Event.Result.DENY);

                            if (!PL.hasPermission(PortableFurnace.M1.perm("create"))){
                                String SUB = PortableFurnace.CO1.getMsg("noperm", PL);
                                PortableFurnace.M1.sendEffect(PL, "noperm");
                                PortableFurnace.V.actionbar_send(PL, SUB);
                                return;

                            /* PL has the permission, let's let them create a furnace */
                            } else {
                                /* Close inventory, add the player to the list to know the player wants to create a new furnace */
                                PLAYERS_C.add(PL);
                                // The player is recorded before closing. Closing fires the close
                                // handler, which stops the refresh and removes this listener.
                                PL.closeInventory();
                                PL.sendMessage(PortableFurnace.CO1.getMsg("furnace_create_m", PL));
                                return;
                            }

                            /* Handle the redstone (close menu inventory) */
                        } else if (PortableFurnace.M1.toMaterial(IS) == XMaterial.REDSTONE){
                            String CLOSE = PortableFurnace.CO1.getMsg("gui_close", PL);

                            e.setCancelled(true);
                            PL.closeInventory();
                            e.setResult(Event.Result.DENY);
                            PortableFurnace.V.actionbar_send(PL, CLOSE);
                            return;
                        } else return;
                    } else return;
                }

                /* Handle if the player closes the inventory and verify that the inventory is the menu */
                @EventHandler
                public void close(InventoryCloseEvent e){
                    Inventory CLOSED = e.getInventory();
                    // Close events from every inventory reach this handler, so only this menu's
                    // close stops its refresh. Unregistering keeps listeners from piling up across
                    // openings.
                    if (CLOSED.equals(INV)){
                        /* Cancel the schedule */
                        RUN.cancel();
                        /* Unregister this listener */
                        HandlerList.unregisterAll(this);
                        return;
                    }
                }
            };
            return listener;
        } else {
            return null;
        }
    }
}
