/*
 * Runs a paged chest menu from which a player picks one item out of an array. newEntry stores the
 * player's items, enter callback and page 0 in static maps keyed by UUID. setCallbacks and
 * setCancelOnGuiClose then adjust that entry, and gui opens one page at a time: a copy of the
 * shared holder's 18-slot layout with objects in the top row and navigation in the bottom row. The
 * Holder's listeners turn clicks into page changes or a choice, run the enter, cancel or leave
 * callback, and drop the entry on a choice or a quit; getInput and getSlot read the choice back.
 */
package org.Pelbezo.Input;

import java.util.HashMap;
import java.util.UUID;

import org.Pelbezo.Api.Api;
import org.Pelbezo.Api.Callback;
import org.Pelbezo.Api.Lang;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ObjectChooser {

  /**
   * Single instance whose identity marks every chooser inventory; the listeners compare holders
   * against it with ==.
   */
  public static final Holder                     holder      = new Holder();

  // per player: "coc" cancel on close, "cb" enter callback, "ccb" cancel callback, "lcb" leave callback
  private static final HashMap<UUID, HashMap<String, Object>> settings    = new HashMap<>();
  /**
   * Zero-based page per player; getSlot reads it to turn a top-row slot into an index into the
   * items array.
   */
  private static final HashMap<UUID, Integer>                 pageStorage = new HashMap<>();
  private static final HashMap<UUID, ItemStack[]>             items       = new HashMap<>();
  /**
   * Chosen item, kept after the entry is dropped; newEntry stores null so getInput returns null
   * rather than throwing before a choice.
   */
  private static final HashMap<UUID, ItemStack>               input       = new HashMap<>();
  /**
   * Raw slot 0-8 of the last choice; newEntry does not reset it.
   */
  private static final HashMap<UUID, Integer>                 slotInput   = new HashMap<>();

  /**
   * Any earlier entry for the player is replaced, and cancel and leave callbacks stay unset until
   * setCallbacks.
   */
  static public void newEntry(Player p, ItemStack[] objects, Callback enter) {
    UUID uid = p.getUniqueId();
    HashMap<String, Object> set = new HashMap<>();
    set.put("coc", false);
    set.put("cb", enter);
    settings.put(uid, set);
    pageStorage.put(uid, 0);
    items.put(uid, objects);
    input.put(uid, null);
  }

  static public void setCallbacks(Player p, Callback cancel, Callback leave) throws NullPointerException {
    if (!settings.containsKey(p.getUniqueId()))
      throw new NullPointerException(p.getDisplayName() + " - " + p.getUniqueId().toString()
          + "<< Does not have an Entry.");
    HashMap<String, Object> set = settings.get(p.getUniqueId());
    set.put("ccb", cancel);
    set.put("lcb", leave);
  }

  /**
   * With coc true, closing the chooser without choosing runs the cancel callback.
   */
  static public void setCancelOnGuiClose(Player p, boolean coc) throws NullPointerException {
    if (!settings.containsKey(p.getUniqueId()))
      throw new NullPointerException(p.getDisplayName() + " - " + p.getUniqueId().toString()
          + "<< Does not have an Entry.");
    HashMap<String, Object> set = settings.get(p.getUniqueId());
    set.put("coc", coc);
  }

  static public void gui(Player p, String title) throws NullPointerException {
    if (!settings.containsKey(p.getUniqueId()))
      throw new NullPointerException(p.getDisplayName() + " - " + p.getUniqueId().toString()
          + "<< Does not have an Entry.");
    UUID uid = p.getUniqueId();
    Inventory inv = ObjectChooser.holder.getInventory();
    // Index of the last page: 20 objects give floorDiv(19, 9) = 2, so pages 0 to 2; an empty array
    // gives -1, which also clears the next arrow on page 0.
    int maxpage = Math.floorDiv(items.get(p.getUniqueId()).length - 1, 9);
    int page = pageStorage.get(uid);

    // The next arrow is cleared on the last page and the previous arrow on page 0.
    if (page >= maxpage) inv.setItem(17, null);
    if (page <= 0) inv.setItem(9, null);

    // The current-page item from the holder's layout gets its {page} placeholder filled with the
    // zero-based page.
    ItemStack s = inv.getItem(12);
    ItemMeta m = s.getItemMeta();
    m.setDisplayName(Lang.lang.CURRENT_PAGE.replaceAll("\\{page\\}", page + ""));
    s.setItemMeta(m);

    ItemStack[] cont = inv.getContents();
    // A second inventory is made because the holder builds its layout without a title; copying the
    // contents keeps the navigation items.
    inv = Bukkit.createInventory(inv.getHolder(), inv.getSize(), title);
    inv.setContents(cont);

    ItemStack[] obs = items.get(uid);
    // An index past the array end throws ArrayIndexOutOfBoundsException, a subclass of
    // IndexOutOfBoundsException, so that slot stays empty: with 20 objects, page 2 fills slots 0
    // and 1 only.
    for (int i = 0; i < 9; i++)
      try {
        s = obs[page * 9 + i];
        inv.setItem(i, s);
      } catch (IndexOutOfBoundsException e) {
        continue;
      } catch (Exception ex) {
        ex.printStackTrace();
        continue;
      }

    // Opening over an open chooser, as a page turn does, closes it first, which must not cancel.
    HashMap<String, Object> set = settings.get(uid);
    // put returns the old flag, which is restored after opening so the caller's setting holds for
    // later closes.
    Object coc = set.put("coc", false);
    p.openInventory(inv);
    set.put("coc", coc);
  }

  static public ItemStack getInput(Player p) throws NullPointerException {
    if (!input.containsKey(p.getUniqueId()))
      throw new NullPointerException(p.getDisplayName() + " - " + p.getUniqueId().toString()
          + "<< did not choose an Object.");
    return input.get(p.getUniqueId());
  }

  /**
   * Returns the index into the objects array, e.g. page 2 and slot 4 give 22. The page entry is
   * removed once the enter callback returns, and after that unboxing the missing page throws
   * NullPointerException, so this works from inside that callback.
   */
  static public Integer getSlot(Player p) throws NullPointerException {
    UUID uid = p.getUniqueId();
    if (!slotInput.containsKey(uid))
      throw new NullPointerException(p.getDisplayName() + " - " + uid.toString()
          + "<< did not choose an Object.");
    int page = pageStorage.get(uid);
    return page * 9 + slotInput.get(uid);
  }

  static public class Holder implements Listener,InventoryHolder {

    @Override
    public Inventory getInventory() {
      // A fresh inventory is built on each call, so gui can clear arrows on its own copy; slots 9,
      // 12, 14 and 17 hold previous, current-page, cancel and next.
      Inventory inv = Bukkit.createInventory(ObjectChooser.holder, 18);
      ItemStack next = new ItemStack(Material.getMaterial(Api.settings.PagePlus.Type));
      ItemStack prev = new ItemStack(Material.getMaterial(Api.settings.PageMinus.Type));
      ItemStack cancel = new ItemStack(Material.getMaterial(Api.settings.Cancel.Type));
      ItemStack current = new ItemStack(Material.getMaterial(Api.settings.PageCurrent.Type));
      next.setDurability((short) Api.settings.PagePlus.Durability);
      prev.setDurability((short) Api.settings.PageMinus.Durability);
      cancel.setDurability((short) Api.settings.Cancel.Durability);
      current.setDurability((short) Api.settings.PageCurrent.Durability);

      ItemMeta m = next.getItemMeta();
      m.setDisplayName(Lang.lang.NEXT_PAGE);
      next.setItemMeta(m);

      m = prev.getItemMeta();
      m.setDisplayName(Lang.lang.PREVIOUS_PAGE);
      prev.setItemMeta(m);

      m = current.getItemMeta();
      m.setDisplayName(Lang.lang.CURRENT_PAGE);
      current.setItemMeta(m);

      m = cancel.getItemMeta();
      m.setDisplayName(Lang.lang.CANCEL);
      cancel.setItemMeta(m);

      inv.setItem(14, cancel);
      inv.setItem(9, prev);
      inv.setItem(17, next);
      inv.setItem(12, current);

      return inv;
    }

    @EventHandler
    public void onInvClose(InventoryCloseEvent e) {
      Player p = (Player) e.getPlayer();
      if (e.getInventory().getHolder() == ObjectChooser.holder) {
        HashMap<String, Object> set = ObjectChooser.settings.get(p.getUniqueId());
        // the entry is removed once an object has been chosen
        if (set == null) return;
        // A missing cancel callback makes ccb.call throw, which the catch prints; the entry stays
        // in place after a cancel.
        if ((Boolean) set.get("coc")) {
          Callback ccb = (Callback) set.get("ccb");
          try {
            ccb.call();
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    }

    @EventHandler
    public void onInvClick(InventoryClickEvent e) {
      Player p = (Player) e.getWhoClicked();
      if (e.getInventory().getHolder() == ObjectChooser.holder) {
        // Every click in a chooser is cancelled, so no item can be taken out or put in.
        e.setCancelled(true);
        UUID uid = p.getUniqueId();
        // The entry is removed once an object has been chosen.
        if (!ObjectChooser.settings.containsKey(uid)) return;
        ItemStack s = e.getCurrentItem();
        if (s == null) return;
        if (s.hasItemMeta() == false) return;
        // Raw slots 0-8 hold the objects; the player's own inventory comes after the chooser's.
        if (e.getRawSlot() >= 9) {
          // Navigation goes by display name, compared without case; other named items at these
          // slots, including cancel, do nothing here, and gui re-renders with the stored page and
          // the same title.
          if (s.getItemMeta().getDisplayName().equalsIgnoreCase(Lang.lang.NEXT_PAGE)) {
            ObjectChooser.pageStorage.put(uid, ObjectChooser.pageStorage.get(uid) + 1);
            ObjectChooser.gui(p, e.getInventory().getTitle());
            return;
          }
          if (s.getItemMeta().getDisplayName().equalsIgnoreCase(Lang.lang.PREVIOUS_PAGE)) {
            ObjectChooser.pageStorage.put(uid, ObjectChooser.pageStorage.get(uid) - 1);
            ObjectChooser.gui(p, e.getInventory().getTitle());
            return;
          }
        } else {
          // The choice is recorded before the callback runs so getInput and getSlot can read it
          // from inside the callback.
          ObjectChooser.input.put(uid, s);
          ObjectChooser.slotInput.put(uid, e.getRawSlot());
          try {
            HashMap<String, Object> set = ObjectChooser.settings.get(uid);
            Callback cb = (Callback) set.get("cb");
            // Chosen, so closing the GUI from the callback does not cancel.
            set.put("coc", false);
            cb.call();
            return;
          } catch (NullPointerException e1) {
            return;
          } catch (Exception ex) {
            ex.printStackTrace();
            return;
          } finally {
            ObjectChooser.settings.remove(uid);
            ObjectChooser.pageStorage.remove(uid);
            ObjectChooser.items.remove(uid);
          }
        }
      }
    }

    /**
     * A player leaving with an entry runs the leave callback, if set, and ends the entry.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
      UUID uid = e.getPlayer().getUniqueId();
      HashMap<String, Object> set = ObjectChooser.settings.get(uid);
      if (set == null) return;
      try {
        // A missing leave callback throws NullPointerException, which is ignored before the entry
        // is dropped.
        Callback lcb = (Callback) set.get("lcb");
        lcb.call();
      } catch (NullPointerException e1) {
      } catch (Exception ex) {
        ex.printStackTrace();
      } finally {
        ObjectChooser.settings.remove(uid);
        ObjectChooser.pageStorage.remove(uid);
        ObjectChooser.items.remove(uid);
      }
    }
  }
}
