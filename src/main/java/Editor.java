/*
 * Edits a list of words and word pairs in a modal dialog seeded from the owner's loaded_txt list,
 * and can load it from or write it to a text file with one entry per line. The entries live in a
 * DefaultListModel that ends with the "<<Add Word>>" placeholder, which counting, saving and
 * applying skip by stopping one short of its size. Selecting an entry fills the two text areas,
 * and the File menu and the four buttons are all dispatched through actionPerformed by action
 * command. The localsaved flag tracks edits not yet written to a file. Apply copies the entries
 * back to the owner and sets refresh and saved before disposing.
 */
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Editor extends JDialog implements ActionListener, ListSelectionListener, WindowListener {
    /**
     * Becomes true only when Apply copies the entries back to the owner.
     */
    public boolean refresh = false;
    /**
     * Starts from the owner's saved flag; Apply clears it when there are unsaved edits, and a
     * successful write sets it again.
     */
    public boolean saved = true;
    /**
     * False once an entry is added, modified or deleted, and true again after a successful write;
     * it drives the "*" title prefix and the exit confirmation.
     */
    public boolean localsaved = true;
    /**
     * Stored entries keep line breaks as the two characters backslash-n and '#' as backslash-h, so
     * one raw '#' separates a word from its answer.
     */
    DefaultListModel<String> words;
    private JTextArea word;
    private JTextArea answer;
    private JList<String> wordlist;
    /**
     * Indexes 0 to 3 are Add, Delete, Apply and Cancel in creation order; other methods reach them
     * by index, and btn[0]'s text is the Add/Modify mode.
     */
    private JButton[] btn = new JButton[4];
    Match parent;
    /**
     * Entry count for the initial title, without the placeholder.
     */
    private int items;
    /**
     * Bare file name shown in the title; full_filename holds directory plus name and is what Save
     * writes to.
     */
    public String loaded_file;
    public String full_filename;

    public Editor(Match p) {
        super(p, "Editor");
        words = new DefaultListModel<>();
        this.parent = p;

        // Application modality makes setVisible(true) at the end of the constructor block until
        // the dialog is hidden or disposed.
        setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        setResizable(false);
        
        // Fifteen slots, but only indexes 0, 2, 3 and 4 get items, because the separator entry
        // still advances n.
        JMenuItem[] mi = new JMenuItem[15];

        // Menu
        JMenuBar mb = new JMenuBar();
        JMenu file = new JMenu("File");
        String[] items1 = {"New", "", "Open", "Save", "Save As..."};

        int n = 0;
        for (String i : items1) {
            if (!i.equals("")) {
                mi[n] = new JMenuItem(i);
                mi[n].addActionListener(this);
                // The action command is the menu label, which actionPerformed matches case by
                // case.
                mi[n].setActionCommand(i);
                file.add(mi[n]);
            } else {
                file.addSeparator();
            }
            n++;
        }

        mb.add(file);
        setJMenuBar(mb);

        // Panels
        JPanel main = new JPanel();
        main.setLayout(new BoxLayout(main, BoxLayout.PAGE_AXIS));

        JPanel p1 = new JPanel();
        JLabel pinfo = new JLabel();
        pinfo.setText("Add your words or word pairs below:");
        p1.add(pinfo);

        JPanel p2 = new JPanel();
        p2.setLayout(new GridLayout(1, 1));
        // Owner entries are copied in order and the placeholder is appended after them, so three
        // owner entries give a model of size four.
        for (String i : parent.loaded_txt) {
        words.addElement(i);
        }
        words.addElement("<<Add Word>>");
        wordlist = new JList<>(words);
        wordlist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        wordlist.addListSelectionListener(this);
        JScrollPane sp = new JScrollPane(wordlist);
        p2.add(sp);

        JPanel p3 = new JPanel();
        p3.setLayout(new GridLayout(1, 2));

        word = new JTextArea("", 5, 10);
        word.setLineWrap(true);
        JScrollPane wordscroller = new JScrollPane(word);
        answer = new JTextArea("", 5, 10);
        answer.setLineWrap(true);
        JScrollPane answerscroller = new JScrollPane(answer);
        p3.add(wordscroller);
        p3.add(answerscroller);

        JPanel p4 = new JPanel();
        p4.setLayout(new GridLayout(1, 4));

        String[] buttons = {"Add", "Delete", "Apply", "Cancel"};

        int nbtn = 0;
        for (String m : buttons) {
            btn[nbtn] = new JButton();
            btn[nbtn].setText(m);
            btn[nbtn].addActionListener(this);
            btn[nbtn].setActionCommand(m);
            p4.add(btn[nbtn]);
            nbtn++;
        }

        //Assemble all components together
        main.add(p1);
        main.add(p2);
        main.add(p3);
        main.add(p4);
        add(main);
        pack();

        setLocationRelativeTo(p);
        
        // File names are taken over only when the owner has a full path; otherwise both stay null
        // and Save falls back to Save As.
        if (this.parent.full_filename != null) {
        full_filename = this.parent.full_filename;
        loaded_file = this.parent.loaded_file;
        }

        // Subtracting one leaves the placeholder out of the count.
        items = words.size()-1;
        
        String buffer = "";
        
        saved = parent.saved;
        if (!localsaved) {
        buffer = "*";}

        if (loaded_file == null) {
            setTitle(buffer + "Editor" + " (Items: " + items + ")");}
        else {
            setTitle(buffer + loaded_file + " - Items: " + items);}
        
        addWindowListener(this);
        // Returns only once the dialog closes, so refresh and saved then hold the outcome.
        setVisible(true);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // An index of -1 means no selection and leaves the text areas as they are.
        if (wordlist.getSelectedIndex() != -1) {
            // Turns stored backslash-n sequences back into real line breaks for editing.
            String current = wordlist.getSelectedValue().replaceAll("\\\\n", "\n");
            
            if (current.contains("#")) {
            // The -1 limit keeps a trailing empty field, so "Mars#" still yields two parts and
            // split[1] exists.
            String[] split = current.split("#", -1);
            word.setText(split[0]);
            answer.setText(split[1]);
            btn[0].setText("Modify");
            btn[1].setEnabled(true);}
            else {
                // Selecting the placeholder switches to Add mode, disables Delete and clears both
                // areas.
                if (current.equals("<<Add Word>>")) {
                btn[0].setText("Add");
                btn[1].setEnabled(false);
                word.setText("");
                answer.setText(""); }
                else {
                    // A plain word without a pair fills only the first area.
                    word.setText(current);
                    answer.setText("");
                    btn[0].setText("Modify");
                    btn[1].setEnabled(true);
                }
            }
        }
    }
    
    /**
     * Recounts without the placeholder, refreshes the title with a "*" prefix for unsaved edits,
     * and enables Apply only from 8 entries on: 7 entries keep it disabled, 8 enable it.
     */
    private void update_title_buttons() {
        int num = words.size()-1;
        String buffer = "";
        
        if (!localsaved) {
        buffer = "*";}
        
        if (loaded_file == null) {
            setTitle(buffer + "Editor" + " (Items: " + num + ")");}
        else {
            setTitle(buffer + loaded_file + " - Items: " + num);}
        
        if (num < 8) {
            btn[2].setEnabled(false);}
        if (num >= 8) {
            btn[2].setEnabled(true);}
        
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        String action = actionEvent.getActionCommand();
        String val = "";
        int pos = -1;
                
        // A command containing an underscore is split into a name and a numeric position, so "X_3"
        // gives action "X" and pos 3; the commands set in this class contain none.
        if (action.contains("_")) {
        String[] split = action.split("_");
        action = split[0];
        pos = Integer.parseInt(split[1]);     
        }

        switch (action) {
            case "New":
                // Clears every entry down to the placeholder, leaving the file names and
                // localsaved as they were.
                words.clear();
                words.addElement("<<Add Word>>");
                update_title_buttons();
                break;
            case "Open":
                FileDialog file_dialog = new FileDialog(this, "Open File", FileDialog.LOAD);
                file_dialog.setFile("*.txt");
                file_dialog.setVisible(true);

                // getFile returns null when the dialog is cancelled, which leaves everything
                // unchanged.
                if (file_dialog.getFile() != null) {
                    String filename = file_dialog.getDirectory() + file_dialog.getFile();
                    try (BufferedReader reader
                                = new BufferedReader(new FileReader(filename))) {
                        // The lines are read into a new list first, so a file that cannot be
                        // opened or read leaves the current entries and file name in place.
                        ArrayList<String> lines = new ArrayList<>();
                        
                        String line;
                        
                        while ((line = reader.readLine()) != null) {
                            // Lines are trimmed and blank ones dropped, so the entry count equals
                            // the file's non-blank lines.
                            val = line.trim();
                            if (val.length() > 0) {
                            lines.add(val);
                            }
                        }
                        
                        reader.close();
                        
                        // Only the bare name goes into the title; the joined directory and name
                        // become the Save target.
                        loaded_file = file_dialog.getFile();
                        full_filename = filename;
                        words.clear();
                        words.addAll(lines);
                        words.addElement("<<Add Word>>");
                       
                        update_title_buttons();

                    } catch (IOException exception) {
                        System.out.println("Problem loading file!");
                    }
                }
                break;  
            case "Save As...":
                save_as();
                break;
            case "Save":
                  // Without a remembered path Save behaves like Save As.
                  if (full_filename != null) {
                  save(full_filename);
                  }
                  else {
                  save_as();
                  }
            break;
            // The first button's command stays "Add" since setText does not change the action
            // command, so Modify mode also arrives here and is told apart by btn[0]'s current
            // text.
            case "Add":
                String str1 = word.getText().trim();
                String str2 = answer.getText().trim();
                
                // Line breaks become the two characters backslash-n and '#' becomes backslash-h,
                // so an entry fits on one file line; "Mars" with answer "Red", line break,
                // "Planet" is stored as Mars#Red\nPlanet.
                val = str1.replaceAll("\n", "\\\\n");
                val = val.replaceAll("#", "\\\\h");
                
                String val2 = str2.replaceAll("\n", "\\\\n");
                val2 = val2.replaceAll("#", "\\\\h");
                
                if (btn[0].getText().equals("Add")) {
                  // The placeholder's slot takes the new entry and a fresh placeholder is
                  // appended, so adding to a model of size 4 leaves size 5 with the new entry at
                  // index 3.
                  int lastPos = words.size()-1;
                  // An empty word after trimming adds nothing, even if an answer was typed.
                  if (!val.equals("")) {
                    if (val2.equals("")) { //Just word
                  words.setElementAt(val, lastPos);
                  words.addElement("<<Add Word>>");
                    }
                    else { //word pair
                    words.setElementAt(val + "#" + val2, lastPos); 
                    words.addElement("<<Add Word>>");
                    }
                    
                  // Selecting the new entry fires valueChanged, which reloads the areas from the
                  // stored text.
                  wordlist.setSelectedIndex(lastPos);
                  btn[0].setText("Modify");
                  btn[1].setEnabled(true);
                  localsaved = false;
                  }
                }
                else if (btn[0].getText().equals("Modify")) {
                    // Modify overwrites the selected entry in place; an empty word or no selection
                    // leaves it untouched, and an empty answer turns a pair into a plain word.
                    int current = wordlist.getSelectedIndex();
                    if (current != -1) {
                    if (!val.equals("")) {
                       if (val2.equals("")) {
                    words.setElementAt(val, current);
                       }
                       else {
                       words.setElementAt(val + "#" + val2, current);
                       }
                       localsaved = false;
                    }
                    }
                }           
            // Runs after both modes so the count and Apply state follow any change.
            update_title_buttons();
            break;
            case "Delete":
                int selectedIndex = wordlist.getSelectedIndex();
                if (selectedIndex > -1){
                    // Later entries shift down by one, and the first button returns to Add mode.
                    words.removeElementAt(selectedIndex);
                    word.setText("");
                    answer.setText("");
                    update_title_buttons();
                    btn[0].setText("Add");
                    localsaved = false;
                }
                break;
            case "Apply":
                // The owner's list is replaced, not merged, and the placeholder is left out by
                // stopping at size minus one.
                parent.loaded_txt.clear();
                
                for (int i = 0; i < words.size()-1; i++) {
                String value = words.getElementAt(i);
                parent.loaded_txt.add(value);
                }

                refresh = true;
                // Unsaved local edits mark the owner's content unsaved; otherwise saved keeps what
                // the owner or a write set.
                if (!localsaved) {
                saved = false;}
                this.dispose();
                break;
            case "Cancel":
                // With unsaved edits the user must confirm; closing the confirmation box picks
                // neither branch and leaves the dialog open.
                if (!localsaved) {
                int confirm = JOptionPane.showConfirmDialog(this, "Changes will be lost! Do you really want to exit?", "Exit Confirmation : ", JOptionPane.YES_NO_OPTION);
                    // YES disposes directly and NO leaves the dialog open.
                    if (confirm == JOptionPane.YES_OPTION) {
                        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        this.dispose();
                    } else if (confirm == JOptionPane.NO_OPTION) {
                        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                    }
                }
                else {
                    this.dispose();
                }
                break;
        }
    }
    
    /**
     * The bare name is recorded before the write and kept even if it fails, while full_filename
     * changes only on success.
     */
    private void save_as() {
        FileDialog file_dialog = new FileDialog(this, "Save As", FileDialog.SAVE);
        file_dialog.setFile("*.txt");
        file_dialog.setVisible(true);
                
              if(file_dialog.getFile() != null) {
                  loaded_file = file_dialog.getFile();
                  save(file_dialog.getDirectory() + file_dialog.getFile());
              }
    }
    
    /**
     * Writes each entry except the placeholder, one per line ending in "\n", replacing the file's
     * contents; only on success are both flags set and the path remembered, and the result is
     * false after an IOException.
     */
    private boolean save(String save_filename) {
        try (FileWriter fw = new FileWriter(save_filename)) {

            for (int j = 0; j < words.size()-1; j++) {
            String saved_value = words.getElementAt(j);
            fw.write(saved_value + "\n");
            }

            fw.close();
            saved = true;
            localsaved = true;
            full_filename = save_filename;
            
            update_title_buttons();
            
            return true;

        } catch (IOException ex) {
            System.out.println("An error occurred.");
            
            return false;
        }
    }

    /**
     * The empty handlers here and below only fill out WindowListener; windowClosing is the one
     * with behaviour.
     */
    @Override
    public void windowOpened(WindowEvent e) {

    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Choosing the close operation inside windowClosing decides whether this close proceeds;
        // with no unsaved edits the dialog's default operation is set back.
        if (!localsaved) {
                // YES lets this close dispose the dialog, NO keeps it open, and closing the
                // confirmation box keeps whatever operation was set before.
                int confirm = JOptionPane.showConfirmDialog(this, "Changes will be lost! Do you really want to exit?", "Exit Confirmation : ", JOptionPane.YES_NO_OPTION);
                     if (confirm == JOptionPane.YES_OPTION) {
                        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                    }  else if (confirm == JOptionPane.NO_OPTION) {
                        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                    } 
            }
        else {
            this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        }
    }

    @Override
    public void windowClosed(WindowEvent e) {

    }

    @Override
    public void windowIconified(WindowEvent e) {

    }

    @Override
    public void windowDeiconified(WindowEvent e) {

    }

    @Override
    public void windowActivated(WindowEvent e) {

    }

    @Override
    public void windowDeactivated(WindowEvent e) {

    }
}
