/*
 * Runs a memory game on a 4×4 grid: eight entries are drawn at random from a word list, each split
 * at '#' into a word and its answer, and their sixteen texts are shuffled onto face-down buttons
 * that the player turns over two at a time. The word list starts as a built-in set and can be
 * loaded from a text file, saved back, or exported as CSV or HTML; an Editor result with its
 * refresh flag set deals a fresh game. The arrays reveal, tile and correct are indexed by tile
 * position and must stay aligned; import_words rebuilds them and reset_grid clears the play state.
 * The saved flag drives the '*' in the title and the lose-changes prompts on Open, Exit and window
 * close.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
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
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The frame listens to its own menu items, tile buttons and window, so all user input arrives at
 * actionPerformed or windowClosing.
 */
public class Match  extends JFrame implements ActionListener, WindowListener {

    public static final String prog_name = "Match Maker";
    static final String prog_desc = "Word pairing game";
    static final String prog_author = "puzzlemaker", prog_version = "v0.3 (29/08/2022)",
    prog_url = "http://matchmaker.example";
    Font myfont = new Font("Verdana",Font.PLAIN,20),
    infofont = new Font("Verdana",Font.PLAIN,12);
    /**
     * One button per grid cell, placed row by row by the 4×4 GridLayout; button i sends the action
     * command 'show_i'.
     */
    JButton txt_label[] = new JButton[16];
    /**
     * reveal holds each tile's display text as HTML, indexed like txt_label; loaded_file is the
     * bare file name shown in the title, while full_filename is the directory-plus-name path that
     * Save writes to.
     */
    String reveal[] = new String[16], loaded_file, full_filename;
    /**
     * False after an edit that has not been written; it adds '*' to the title and makes Open, Exit
     * and window close ask before going on.
     */
    boolean saved = true;
    /**
     * Positions of the first and second tile turned in the current attempt, with -1 meaning the
     * slot is empty.
     */
    int pair[] = new int[2];
    /**
     * Marks tiles already matched; they ignore clicks and keep their green colour, or cyan after
     * Show All.
     */
    boolean correct[] = new boolean[16];
    /**
     * Built-in list of nine entries; none contains '#', so each is paired with itself and both
     * tiles of a pair show the same name.
     */
    String default_txt[] = {"Mercury", "Venus", "Earth", "Mars", "Jupiter", "Neptune","Uranus","Saturn","Pluto"};
    /**
     * Working word list; Save and both exports write every entry of it, not only the eight in
     * play.
     */
    ArrayList<String> loaded_txt = new ArrayList<>();
    /**
     * The eight entries dealt into the current game, split into the two texts of each pair; the
     * length of 8 is also the minimum entry count that Open accepts.
     */
    String word[] = new String[8], answer[] = new String[8];
    /**
     * Pair number 0–7 of the entry each tile came from; two tiles match when these numbers are
     * equal.
     */
    int tile[] = new int[16];

    JLabel info_label;
    /**
     * Counts comparisons made, matched or not, and is shown in the info label.
     */
    int pairs = 0;

    public Match(){
        super(prog_name);
        setSize(640,480);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setResizable(true);
        // The GUI is built before any words are dealt, because import_words ends in reset_grid,
        // which writes to the buttons and the info label.
        match_gui();
        for(String word: default_txt){
            this.loaded_txt.add(word);
        }
        // Deals the first game from eight of the nine default entries.
        this.import_words();
        
        Intro intro_form = new Intro();
        // The welcome dialog has returned; its hidden owner frame must go too, or AWT never shuts
        // down once the main window is disposed.
        intro_form.getOwner().dispose();
    } 

    /**
     * Shuffles the tiles by 50 random swaps, moving reveal and tile together so each text keeps
     * its pair number. Math.random stays below 1, so with 16 tiles the indices run from 0 to 15;
     * drawing the same index twice makes that swap a no-op.
     */
    public void jumble(){
        for(int i = 0; i < 50; i++){
            int num1 = (int) Math.floor(Math.random() * this.reveal.length);
            int num2 = (int) Math.floor(Math.random() * this.reveal.length);
            String tmp = this.reveal[num1];
            this.reveal[num1] = this.reveal[num2];
            this.reveal[num2] = tmp;
            int tmp_num = this.tile[num1];
            this.tile[num1] = this.tile[num2];
            this.tile[num2] = tmp_num;            
        }   
    }

    /**
     * Shuffles the whole word list in place by 50 random swaps, so the first eight entries that
     * import_words takes differ from game to game. The list must not be empty, since index 0 would
     * then be read; the shuffled order is also the order that Save and the exports write.
     */
    public void jumble_loaded(){
        for(int i = 0; i < 50; i++){
            int num1 = (int) Math.floor(Math.random() * this.loaded_txt.size());
            int num2 = (int) Math.floor(Math.random() * this.loaded_txt.size());
            String tmp = this.loaded_txt.get(num1);
            this.loaded_txt.set(num1,this.loaded_txt.get(num2));
            this.loaded_txt.set(num2,tmp);            
        }   
    }

    /**
     * Builds the menus and the tile grid, attaches this frame as the listener for all of them, and
     * shows the window. Each menu item's action command is its own label, which is the value
     * actionPerformed switches on.
     */
    public void match_gui(){
        JMenuItem[] item = new JMenuItem[15];
        JMenuBar menu_bar = new JMenuBar();
        JMenu menu = new JMenu("File");
        // pos advances on separators too, so their slots in item stay null; the three menus use
        // slots 0–12 of the 15.
        int pos = 0;
        String[] file = {"Open", "Save", "Save As...","","Export As CSV","Export As HTML","","Reset Game","","Exit"};
            for(String type: file){
                if (type.equals("")){
                    menu.addSeparator();
                }else{
                    item[pos] = new JMenuItem(type);
                    item[pos].addActionListener(this);
                    item[pos].setActionCommand(type);
                    menu.add(item[pos]);
                }    
                pos++;
            }
        JMenu create_menu = new JMenu("Create");
        String[] create = {"Editor","Show All"};
            for(String type: create){
                item[pos] = new JMenuItem(type);
                item[pos].addActionListener(this);
                item[pos].setActionCommand(type);
                create_menu.add(item[pos]);
                pos++;
            }
 
        JMenu help = new JMenu("Help");
        String[] help_mnu = {"About"};
            for(String type: help_mnu){
                item[pos] = new JMenuItem(type);
                item[pos].addActionListener(this);
                item[pos].setActionCommand(type);
                help.add(item[pos]);
                pos++;
            }        
        menu_bar.add(menu);
        menu_bar.add(create_menu);
        menu_bar.add(help);
        this.setJMenuBar(menu_bar);
        GridLayout g = new GridLayout(4,4);
        JPanel grid_panel = new JPanel();
        grid_panel.setLayout(g);
        this.setBackground(Color.cyan);
        // Tiles start face down as '?'; their texts are assigned later by import_words.
        for(int i = 0; i < this.txt_label.length; i++){
            this.txt_label[i] = new JButton();
            this.txt_label[i].setOpaque(true);
            this.txt_label[i].setBackground(Color.white);
            this.txt_label[i].setFont(this.myfont);
            this.txt_label[i].setText("?");
            this.txt_label[i].setBorderPainted(true);
            this.txt_label[i].addActionListener(this);
            this.txt_label[i].setActionCommand("show_"+i);
            grid_panel.add(this.txt_label[i]);
        }

        FlowLayout info_layout = new FlowLayout(FlowLayout.LEADING);
        JPanel info_panel = new JPanel();
        info_panel.setLayout(info_layout);
        this.info_label = new JLabel("Started...                  ");
        this.info_label.setFont(this.infofont);
        info_panel.add(info_label);

        JPanel main_panel = new JPanel();
        main_panel.setLayout(new BorderLayout());
        main_panel.add(grid_panel,BorderLayout.CENTER);
        main_panel.add(info_panel,BorderLayout.PAGE_END);
        this.add(main_panel);
        this.update_title();
        
        // Passing null centres the window on the screen.
        this.setLocationRelativeTo(null);
        this.addWindowListener(this);
        this.setVisible(true);
    }

    /**
     * Example: an unsaved edit of words.txt gives the title '*words.txt - Match Maker'; with no
     * file, the program name and version are shown instead.
     */
    public void update_title(){
        String mod = "";
        if(this.saved == false){
            mod = "*";
        }
        if (this.loaded_file != null){
            this.setTitle(mod+loaded_file + " - " + prog_name);
        }else{
            this.setTitle(mod+prog_name + " " + prog_version);
        }
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        String cmd = ae.getActionCommand();
        int id = -1;

        String command = cmd; //initially assume full command is main command

        if (cmd.contains("_")){ //if command contains id number then split it into main command and id number
            String parts[] = cmd.split("_");
            command = parts[0]; // command = parts[0] as first element is our primary command
            id = Integer.parseInt(parts[1]); // get 2nd element which is our number
        }

        // Tile commands arrive here as 'show' with an id of 0–15, so 'show_12' gives id 12; menu
        // labels contain no underscore and keep id -1.
        switch(command){
            case "Editor":
                Editor editor_form = new Editor(this);
                // The Editor's fields are read as soon as its constructor returns. Its file names
                // and saved flag are copied, and a new game is dealt, only when refresh is set; a
                // null file name from the Editor keeps the current one.
                if (editor_form.refresh){
                    if (editor_form.loaded_file != null){
                        this.loaded_file = editor_form.loaded_file;
                        this.full_filename = editor_form.full_filename;
                    }
                    this.saved = editor_form.saved;
                    this.update_title();
                    this.import_words();
                }
            break;
            case "About":
                String info = "";
                if(this.loaded_file == null){
                    // The About text reports where the list came from and how many entries it
                    // holds.
                    info = "Default Planets word list" + "\n" + "Items: " + this.loaded_txt.size();
                }else{
                    info = "File: " + this.full_filename + "\n" + "Items: " + this.loaded_txt.size();
                }
                JOptionPane.showMessageDialog(null,
                    prog_name + " by " + prog_author + "\n\n" + prog_version + "\n\n"
                    + prog_url + "\n\n" + info
                , "About", JOptionPane.INFORMATION_MESSAGE);
            break;                
            case "Show All":
                this.show_all();
            break;                
            case "show":
                // Matched tiles ignore clicks. Otherwise the click turns the tile over and takes
                // one of three paths, chosen by the state of pair.
                if (this.correct[id] == false){
                    this.txt_label[id].setText(this.reveal[id]);
                    // First tile of an attempt: it is highlighted yellow and waits for a second
                    // tile.
                    if (this.pair[0] == -1){
                        this.pair[0] = id;
                        this.txt_label[id].setBackground(Color.yellow);
                    }else if((this.pair[1] == -1) && (this.pair[0] != id)){
                        this.pair[1] = id;
                        boolean same = this.check_pair(this.tile[this.pair[0]],this.tile[this.pair[1]]);
                        if (same){
                            this.txt_label[this.pair[0]].setBackground(Color.green);
                            this.txt_label[this.pair[1]].setBackground(Color.green);
                            this.correct[this.pair[0]] = true;
                            this.correct[this.pair[1]] = true;
                            // Only a match can finish the grid, so completion is checked here and
                            // nowhere else.
                            if(this.completed()){
                                JOptionPane.showMessageDialog(null,
                                "You have completed this grid!" + "\n" + "Well Done!",
                                "Well Done", JOptionPane.INFORMATION_MESSAGE);  
                            }    
                        }else{
                            this.txt_label[this.pair[0]].setBackground(Color.red);
                            this.txt_label[this.pair[1]].setBackground(Color.red);
                            
                        }
                    }else{
                        // Any further click lands here, including a second click on the first
                        // tile. It hides every unmatched tile again and starts a new attempt with
                        // this tile as the first. After a match both pair slots are still set, so
                        // the next click also comes here.
                        for(int i = 0; i < this.txt_label.length; i++){
                            if (this.correct[i] == false){
                                this.txt_label[i].setBackground(Color.white);
                                this.txt_label[i].setText("?");
                            }
                        }
                    this.pair[0] = id;
                    this.txt_label[id].setText(this.reveal[id]);
                    this.txt_label[id].setBackground(Color.yellow);
                    this.pair[1] = -1;                            
                    }
                }
            break;                
            case "Reset Game":
                // Deals a fresh game from the same list, reshuffled.
                this.import_words();
            break; 
            case "Open":
                boolean ok = true;
                // Only an explicit NO cancels; closing the prompt in any other way lets the Open
                // go ahead.
                if(this.saved == false){
                    if (JOptionPane.showConfirmDialog(this, 
                        "Changes will be lost! Do you really want to continue?", "Exit Confirmation : ", 
                        JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION){
                            ok = false;
                    }
                }
                if (ok){
                    FileDialog file_dialog = new FileDialog(this, "Open File", FileDialog.LOAD);
                    // Offers '*.txt' as the dialog's initial file name.
                    file_dialog.setFile("*.txt");
                    file_dialog.setVisible(true);

                    // getFile returns null when the dialog is cancelled, and nothing is read.
                    if(file_dialog.getFile() != null){
                        String filename = file_dialog.getDirectory() + file_dialog.getFile();
                        try(BufferedReader reader = new BufferedReader(new FileReader(filename))){
                        String line;
                        // The lines are read into a new list first, so a read error or a list too
                        // short for a game leaves the current list, file name and game as they
                        // were. Lines are trimmed and blank lines are skipped.
                        ArrayList<String> lines = new ArrayList<>();
                        while((line = reader.readLine()) != null){
                            line = line.trim();
                            if (line.length() > 0){
                                lines.add(line);
                            }
                        }
                        reader.close();
                        // Fewer usable lines than the eight a game needs are rejected with a
                        // message. Example: a file of ten lines with three blank ones gives seven
                        // entries and is refused.
                        if (lines.size() < this.word.length){
                            JOptionPane.showMessageDialog(this, "A word list needs at least " + this.word.length + " entries!",
                            "Open", JOptionPane.ERROR_MESSAGE);
                        }else{
                        // The file's lines replace the list, which then counts as saved, and a new
                        // game is dealt from them.
                        this.loaded_file = file_dialog.getFile();
                        this.full_filename = filename;
                        this.loaded_txt.clear();
                        this.loaded_txt.addAll(lines);
                        this.saved = true;
                        this.update_title();
                        this.import_words();
                        }
                        }catch (IOException e){
                            System.out.println("Problem loading file!");
                        }
                    }
                }
            break;

            case "Save":
                // Save goes to the file last opened or saved as. Without one, it asks for a name
                // as Save As does.
                if(this.full_filename != null){
                    this.save(this.full_filename);
                }else{
                    this.save_as();
                }
            break;

            case "Save As...":
                this.save_as();
            break;

            case "Export As CSV":
                this.export_csv();
            break;
            
            case "Export As HTML":
                this.export_html();
            break;

            case "Exit":
                // With unsaved changes, YES disposes the frame. NO keeps it open and also sets the
                // close box to do nothing; windowClosing sets the close operation again on the
                // next close.
                if (this.saved == false){
                    int a = JOptionPane.showConfirmDialog(this, 
                    "Changes will be lost! Do you really want to exit?", "Exit Confirmation : ", 
                    JOptionPane.YES_NO_OPTION);
                    if (a == JOptionPane.YES_OPTION){
                        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        this.dispose();
                    }else if(a == JOptionPane.NO_OPTION){
                        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                    }
                }else{
                    // There are no changes to lose, so the frame is disposed without asking.
                    this.dispose();
                }
            break;
        }
    }

    /**
     * Asks for a target file and saves the list there. A cancelled dialog or a failed write leaves
     * the current file name unchanged.
     */
    void save_as(){
        FileDialog file_dialog = new FileDialog(this,"Save As",FileDialog.SAVE);
        file_dialog.setFile("*.txt");
        file_dialog.setVisible(true);

        if(file_dialog.getFile() != null){
            String filename = file_dialog.getDirectory() + file_dialog.getFile();
            // Once saved, the new file is the one that Save writes to and the title names.
            if (this.save(filename)){
                this.loaded_file = file_dialog.getFile();
                this.full_filename = filename;
                this.update_title();
            }
        }        
    }

    /**
     * Writes each list entry on its own line, in the same one-entry-per-line form that Open reads
     * back; FileWriter replaces any earlier contents. Only a write with no IOException clears the
     * unsaved mark and returns true. On error a message is printed and false is returned, so
     * save_as keeps the old name.
     */
    boolean save(String filename){
        try (FileWriter writer = new FileWriter(filename)) {
            for (int i = 0; i < this.loaded_txt.size(); i++){
                writer.write(this.loaded_txt.get(i) + "\n");
            }
            writer.close();
            this.saved = true;
            this.update_title();
            return true;    
        } catch (IOException e) {
            System.out.println("An error occurred doing a SAVE");
            return false;
        }          
    }

    /**
     * Deals a new game. It shuffles the list, splits the first eight entries, lays the sixteen
     * texts out in pairs, converts them to button HTML, shuffles the tiles and clears the grid.
     * loaded_txt must hold at least eight entries.
     */
    void import_words(){
        jumble_loaded();
        for(int i = 0; i < this.word.length; i++){
            String line = this.loaded_txt.get(i);
            if (line.contains("#")){
                // Text before the first '#' is the word and the text after it is the answer. The
                // -1 limit keeps an empty answer, so 'Sun#' gives the answer '' and not a missing
                // element; any text after a second '#' is dropped. An entry without '#' is paired
                // with itself.
                String parts[] = line.split("#", -1);
                this.word[i] = parts[0];
                this.answer[i] = parts[1];
            }else{
                this.word[i] = line;
                this.answer[i] = line;
            }
        }
        // Entry w fills positions 2w and 2w+1 with its word and answer, and tags both with w in
        // tile; for example, entry 3 fills positions 6 and 7.
        int count = 0;
        for(int w = 0; w < this.word.length; w++){
            this.reveal[count] = this.word[w];
            this.tile[count] = w;
            count++;
            this.reveal[count] = this.answer[w];
            this.tile[count] = w;
            count++;
        }
        count = 0;
        for(String r: this.reveal){
            // The patterns match a literal backslash followed by n or h in the entry text.
            // Backslash-n becomes an HTML line break and backslash-h becomes '#', so '#' can
            // appear in a text without acting as the separator.
            r = r.replaceAll("\\\\n","<br>");
            r = r.replaceAll("\\\\h","#");
            // The <html> prefix makes the button render the text as HTML, centred and broken at
            // any <br> tags.
            this.reveal[count] = "<html><center><font color='black'>" + r + "</font></center></html>";
            count++;
        }   
        jumble();
        // reset_grid comes last, so no tile shows text from the previous game.
        reset_grid();
    }

    /**
     * Puts every tile face down and enabled, empties both pair slots, and clears the matches and
     * the pair counter. It leaves reveal and tile as they are, so only the play state is reset.
     */
    void reset_grid(){
        this.pair[0] = -1;
        this.pair[1] = -1;
        for(int t = 0; t < this.txt_label.length; t++){
            this.txt_label[t].setBackground(Color.white);
            this.txt_label[t].setText("?");
            this.txt_label[t].setEnabled(true);
        }
        Arrays.fill(this.correct, false);
        this.pairs = 0;
        this.info_label.setText("Pairs: " + this.pairs);
    }

    /**
     * Returns true only when all sixteen tiles are marked correct.
     */
    boolean completed(){
        for(boolean c : this.correct){
            if (c == false){
                return false;
            }
        }
        return true;
    }

    /**
     * Turns every tile face up in cyan and marks all of them correct, so further tile clicks are
     * ignored until a new game is dealt.
     */
    void show_all(){
        
        for(int i = 0; i < this.txt_label.length; i++){
            this.correct[i] = true;
            this.txt_label[i].setBackground(Color.cyan);
            this.txt_label[i].setText(this.reveal[i]);
        }    
    }
    
    /**
     * Counts the attempt and shows the new total, then reports whether both tiles came from the
     * same entry. The counter rises on every comparison, whether or not the tiles match.
     */
    boolean check_pair(int check1, int check2){
        this.pairs++;
        this.info_label.setText("Pairs: " + this.pairs);
        if(check1 == check2){
            return true;
        }else{
            return false;
        }
    }

    
    public static void main(String[] args) {
        // The constructor shows the frame and deals the first game.
        new Match();
    }    

    /**
     * Of the window events, only windowClosing does any work; this method and the other listener
     * methods are empty.
     */
    @Override
    public void windowClosed(WindowEvent arg0) {
        
    }

    /**
     * This runs before the frame applies its default close operation. Setting the operation here
     * decides whether the close goes ahead. When there are no unsaved changes, EXIT_ON_CLOSE is set
     * back, so an earlier NO does not keep the window open for good.
     */
    @Override
    public void windowClosing(WindowEvent arg0) {
        if(this.saved == false){
            int y = JOptionPane.showConfirmDialog(this, 
            "Changes will be lost! Do you really want to exit?", "Exit Confirmation : ", 
            JOptionPane.YES_NO_OPTION);   
            if (y == JOptionPane.YES_OPTION){
                this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            }else if(y == JOptionPane.NO_OPTION){
                this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            }    
        }else{
            this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }
    }

    @Override
    public void windowDeactivated(WindowEvent arg0) {
        
    }

    @Override
    public void windowActivated(WindowEvent arg0) {
        
    }

    @Override
    public void windowDeiconified(WindowEvent arg0) {
        
    }

    @Override
    public void windowIconified(WindowEvent arg0) {
        
    }

    @Override
    public void windowOpened(WindowEvent arg0) {
        
    }

    /**
     * Writes every list entry, not only the eight in play, as one CSV row holding the quoted word
     * and answer. Backslash-n becomes a space and backslash-h becomes '#'; for example, the entry
     * 'Sun#Star' is written as "Sun","Star". A cancelled dialog writes nothing, and a write error
     * is only printed.
     */
    public void export_csv() {
            FileDialog file_dialog = new FileDialog(this, "Export as CSV", FileDialog.SAVE);
            file_dialog.setFile("*.csv");
            file_dialog.setVisible(true);
            
            if (file_dialog.getFile() != null) {
                String filename = file_dialog.getDirectory() + file_dialog.getFile();
                try (FileWriter writer = new FileWriter(filename)) {
                    for (String line : this.loaded_txt) {
                        String word, answer;
                        if (line.contains("#")) {
                            String[] parts = line.split("#", -1);
                            word = parts[0];
                            answer = parts[1];
                        } else {
                            word = line;
                            answer = line;
                        }
                        word = word.replaceAll("\\\\n", " ").replaceAll("\\\\h","#");
                        answer = answer.replaceAll("\\\\n", " ").replaceAll("\\\\h","#");
                        
                        writer.write("\"" + word + "\",\"" + answer + "\"\n");
                    }
                    writer.close();
                } catch (IOException e) {
                    System.out.println("An error occurred doing an EXPORT (csv)");
                }
            }
    }
    
    /**
     * Writes a printable page in which each list entry becomes a one-row table with two cells,
     * word and answer. The entries go through the same '#' split and escape handling as the CSV
     * export.
     */
    public void export_html() {
        FileDialog file_dialog = new FileDialog(this, "Export as HTML", FileDialog.SAVE);
        file_dialog.setFile("*.html");
        file_dialog.setVisible(true);
        
        if (file_dialog.getFile() != null) {
            String filename = file_dialog.getDirectory() + file_dialog.getFile();
            try (FileWriter writer = new FileWriter(filename)) {
                
                writer.write("<!DOCTYPE html>\n");
                writer.write("<html>\n");
                writer.write("<head>\n");
                writer.write("<meta charset=\"utf-8\">\n");
                writer.write("<style>\n");
                writer.write("p,h1 {text-align:center;}\n");
                writer.write("p{font-size: 20px;}\n");
                writer.write(".grid{width:100%;border-spacing: 20px;}\n");
                writer.write(".grid td{width:50%;text-align:center;font-size: 20px;border: 1px solid black;}\n");
                writer.write(".grid tr{height:200px}\n");

                
                writer.write(".credit{color:gray;font-style: italic;}\n");
                
                writer.write("</style>\n");
                writer.write("</head>\n");
                writer.write("<body>\n");
                int count = 0;
                
                for (String line : this.loaded_txt) {
                    String word, answer;
                    
                    if (line.contains("#")) {
                        String[] parts = line.split("#", -1);
                        word = parts[0];
                        answer = parts[1];
                    } else {
                        word = line;
                        answer = line;
                    }
                    word = word.replaceAll("\\\\n", " ").replaceAll("\\\\h","#");
                    answer = answer.replaceAll("\\\\n", " ").replaceAll("\\\\h","#");
                    
                    writer.write("<table class=\"grid\">\n");
                    writer.write("<tr>\n");
                    writer.write("<td>" + word + "</td>\n");
                    writer.write("<td>" + answer + "</td></tr>\n");
                    writer.write("</table>\n");
                    count++;
                    // A page break follows every fourth table: count reaches 4, the break is
                    // written, and count restarts at 0, so entries 1–4 share the first page.
                    if (count > 3){
                        count = 0;
                        writer.write("<p style=\"page-break-after:always;\"></p>\n");
                    }


                }
                // A credit paragraph with the program's link closes the page.
                writer.write("<p class=\"credit\">\n");

                writer.write("This page was created using the Match Maker application\n");
                
                writer.write("which can be found at <a href=\"http://matchmaker.example\">http://matchmaker.example</a>\n");
                writer.write("</p>\n");
                
                writer.close();
            } catch (IOException e) {
                System.out.println("An error occurred doing an EXPORT (csv)");
            }
        }
    }
    
}
