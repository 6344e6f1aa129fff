// Stand-in for me.yokeyword:fragmentation ExtraTransaction: the app only hands it on, so it
// carries no transaction options.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
}
