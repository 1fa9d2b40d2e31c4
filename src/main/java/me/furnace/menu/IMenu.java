package me.furnace.menu;

import java.util.Arrays;
import java.util.List;

import me.furnace.main.PortableFurnace;
import me.furnace.manager.IFurnace;
import me.furnace.manager.IFurnaceID;
import me.furnace.mechanics.IGlass;
import me.furnace.utils.XMaterial;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

/**
 * Builds a 54-slot menu with a glass border, listing the player's furnaces as items in the inner
 * area.
 */
public class IMenu{
    /**
     * Corner indexes of a 6x9 grid: top-left, top-right, bottom-left and bottom-right.
     */
    public static List<Integer> CORNERS_S = Arrays.asList(0, 8, 45, 53);
    public static List<Integer> GLASS_S = Arrays.asList(8, 9, 17, 18, 26, 27, 35, 36, 44, 45);

    /* "Red area" contains every slot that plugin can delete and
    replace, avoiding to set the entire inventory everytime */
    public static List<Integer> DEL_S = Arrays.asList(10, 11, 12, 13, 14, 15, 16,
            19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34, 37, 38, 39, 40, 41, 42, 43);

    /**
     * This method manages the menu of the plugin
     */
    public boolean makeInv(Player PL){
        /* Firstly, check if Player isn't null */
        if (PL != null){
            String NAME = PL.getName().toLowerCase();

            String TITLE = PortableFurnace.CO1.getString("menu_title", PL);
            // 54 slots is six rows of nine. Every slot index used below assumes this size.
            Inventory INV = PortableFurnace.S.createInventory(null, 54, TITLE);

            /* Border the inventory with glasses */
            for (int i : GLASS_S){
                PortableFurnace.M1.setSlot(PL, INV, XMaterial.GRAY_STAINED_GLASS_PANE, i);
            }

            /* Set the slots 0 to 8 (first row) */
            for (int i = 0; i < 9; i++){
                PortableFurnace.M1.setSlot(PL, INV, XMaterial.GRAY_STAINED_GLASS_PANE, i);
            }

            /* Set the slots 45 to 53 (last row) */
            for (int i = INV.getSize() - 9; i < INV.getSize(); i++){
                PortableFurnace.M1.setSlot(PL, INV, XMaterial.GRAY_STAINED_GLASS_PANE, i);
            }

            /* Put the corners glass in the correct slots */
            for (int glass : CORNERS_S){
                // Corners are placed after the border loops so they overwrite the gray panes at 0,
                // 8, 45 and 53.
                PortableFurnace.M1.setSlot(PL, INV, IGlass.CORNERS_GLASS, glass);
            }

            /* Put the close and create items in the last row of the inventory */
            PortableFurnace.M1.setSlot(PL, INV, XMaterial.REDSTONE, "&c&l&n\u2613 CLOSE \u2613", null, INV.getSize() - 5);
            // Slot 52, next to the bottom-right corner.
            PortableFurnace.M1.setSlot(PL, INV, XMaterial.EMERALD, "&2&l&nCreate a new furnace", null, INV.getSize() - 2);

            /* Refresh the menu while the player has it opened */
            BukkitTask runnable = PortableFurnace.SC.runTaskTimer(PortableFurnace.P, new Runnable() {
                @Override
                public void run() {
                    /* If Player hasn't permission to open the menu, close it */
                    if (!PL.hasPermission(PortableFurnace.M1.perm("menu"))){
                        /* Create yaml objects of the title and message values */
                        String TITLE = PortableFurnace.CO1.getMsg("title", PL);
                        String SUB = PortableFurnace.CO1.getMsg("noperm", PL);

                        PL.closeInventory();
                        PortableFurnace.M1.sendEffect(PL, "noperm");
                        PortableFurnace.V.title_send(PL, TITLE, SUB);
                    } else {

                        /* Clear the "red area" to avoid items be duplicated */
                        for (int num : DEL_S){
                            ItemStack it = INV.getItem(num);

                            if (it != null){
                                INV.setItem(num, null);
                            }
                        }

                        /* Only players owning furnaces get furnace items */
                        if (IFurnace.DATABASE_N.containsKey(NAME)){
                            /* List with every furnace_id of the Player */
                            for (int rp : IFurnace.DATABASE_N.get(NAME)) {
                                /* Add the item of each furnace */
                                INV.addItem(PortableFurnace.M1.furnaceItem(new IFurnaceID(PL, rp)));
                            }
                        }
                    }
                }
            }, 2, 2);

            /* Register the event class and pass the specific inventory object we're dealing with */
            PortableFurnace.PM.registerEvents(IMenuListener.listener(INV, PL, runnable, "delete"), PortableFurnace.P);

            /* Let's finally open the inventory */
            PL.openInventory(INV);
            return true;
        } else {
            return false;
        }
    }
}
